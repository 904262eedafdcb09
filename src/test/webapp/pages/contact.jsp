<p>Contact: write to the example team.</p>
