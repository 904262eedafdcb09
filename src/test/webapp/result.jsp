<html><body><p>Result: ${result}</p></body></html>
