-- The plugin repository: the plugin manager's Add dialog lists it (gui/plugin/PluginNetManager)
-- and PluginsUtilities.checkForNewerVersion reads it. The program logs in as grafixml, with no
-- password, to the database grafixml on the host set by -Dgrafixml.plugins.host.
CREATE DATABASE IF NOT EXISTS grafixml;
CREATE TABLE IF NOT EXISTS grafixml.plugins (
	filename VARCHAR(64) NOT NULL PRIMARY KEY, -- the plugin class's simple name in lower case
	version VARCHAR(16) NOT NULL,              -- MAJOR.MINOR
	url VARCHAR(255) NOT NULL,                 -- where the jar is downloaded from
	size INT NOT NULL DEFAULT -1               -- in bytes, -1 when unknown
);
CREATE USER IF NOT EXISTS 'grafixml'@'localhost';
GRANT SELECT ON grafixml.* TO 'grafixml'@'localhost';
