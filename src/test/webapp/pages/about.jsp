<p>About: this page is the body of the layout.</p>
