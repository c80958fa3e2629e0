CREATE TABLE prays (pray_id INTEGER PRIMARY KEY AUTOINCREMENT, sent_to_server INTEGER DEFAULT 0, status INTEGER DEFAULT 1, pray TEXT, favorite INTEGER DEFAULT 0, audio TEXT, source TEXT, link_words TEXT);
CREATE TABLE prays_subject (id INTEGER PRIMARY KEY AUTOINCREMENT, pray_id INTEGER, subject_id INTEGER);
CREATE TABLE subject (subject_id INTEGER PRIMARY KEY);
CREATE TABLE words (_id INTEGER PRIMARY KEY AUTOINCREMENT, wrd TEXT, wrd_strip TEXT, definition TEXT);
INSERT INTO subject (subject_id) VALUES (0);
