<html><body><p>Parsed catalog: ${applicationScope.catalog}</p></body></html>
