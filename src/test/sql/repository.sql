-- The plugin repository's content for the tests (src/main/sql/plugins.sql makes the table).
REPLACE INTO grafixml.plugins (filename, version, url, size) VALUES
	('noticeplugin', '1.1', 'http://localhost:8000/noticeplugin-1.1.jar', 1242),
	('anotherplugin', '2.0', 'http://localhost:8000/anotherplugin-2.0.jar', -1);
