-- Database van de Tetris server: spelers, profielen en ranking.
-- Kan meerdere keren geladen worden: sudo mariadb < sql/tetris.sql
CREATE DATABASE IF NOT EXISTS tetris;
CREATE USER IF NOT EXISTS 'tetris'@'localhost' IDENTIFIED BY 'tetris';
GRANT ALL PRIVILEGES ON tetris.* TO 'tetris'@'localhost';

USE tetris;

CREATE TABLE IF NOT EXISTS tblgebruiker (
	UserID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	Username VARCHAR(50) NOT NULL UNIQUE,
	Wachtwoord VARCHAR(50) NOT NULL,
	Score INT NOT NULL DEFAULT 0
);

-- ProfielID is de UserID van de speler
CREATE TABLE IF NOT EXISTS tblprofiel (
	ProfielID INT NOT NULL PRIMARY KEY,
	Naam VARCHAR(50),
	Voornaam VARCHAR(50),
	Locatie VARCHAR(50),
	Geslacht CHAR(1)
);

CREATE TABLE IF NOT EXISTS tblranking (
	UserID INT NOT NULL PRIMARY KEY,
	Level INT NOT NULL DEFAULT 0,
	MaxScore INT NOT NULL DEFAULT 0
);
