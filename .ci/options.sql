-- The option labels that myorder.db.DbManager reads from assets/options.db (code -> Chinese, English).
-- Rebuild: python3 -c "import sqlite3;c=sqlite3.connect('src/main/assets/options.db');c.executescript(open('.ci/options.sql').read());c.commit()"
CREATE TABLE place (oplace TEXT, cnplace TEXT, enlace TEXT);
INSERT INTO place VALUES ('mainland','大陆','Mainland'), ('hk','香港','Hong Kong'), ('ind','印度','India'),
  ('usa','美国','USA'), ('isr','以色列','Israel'), ('bel','比利时','Belgium'), ('深圳','深圳','Shenzhen');
CREATE TABLE weight (weight TEXT, cnweight TEXT, enweight TEXT);
INSERT INTO weight VALUES ('1','0.30ct 以下','Under 0.30ct'), ('2','0.30-0.99ct','0.30-0.99ct'), ('3','1.00ct 以上','1.00ct and up');
CREATE TABLE shape (flag TEXT, cnshape TEXT, enshape TEXT);
INSERT INTO shape VALUES ('1','圆形','Round'), ('2','公主方','Princess'), ('3','祖母绿','Emerald'), ('4','雷迪恩','Radiant'),
  ('5','椭圆形','Oval'), ('6','梨形','Pear'), ('7','马眼形','Marquise'), ('8','心形','Heart'), ('9','三角形','Triangle'),
  ('10','垫形','Cushion'), ('11','其他','Others'), ('99','异形','Fancy shapes');
CREATE TABLE category (flag TEXT, categorytype TEXT, cncategory TEXT, encategory TEXT);
INSERT INTO category VALUES ('0','parcels','白钻','white'), ('1','parcels','彩钻','fancy'), ('0','inlays','白钻','white'),
  ('1','inlays','彩钻','fancy'), ('1','gems','红宝','Ruby'), ('2','gems','蓝宝','Sapphire'), ('3','gems','祖母绿','Emerald'),
  ('4','gems','坦桑','Tanzanite'), ('5','gems','碧玺','Tourmaline');
CREATE TABLE color (ocolor TEXT, childtype TEXT, ptype TEXT, cncolor TEXT, encolor TEXT);
INSERT INTO color VALUES ('D','white','stocks','D','D'), ('E','white','stocks','E','E'), ('F','white','stocks','F','F'),
  ('G','white','stocks','G','G'), ('H','white','stocks','H','H'), ('Y','fancy','stocks','黄色','Yellow'),
  ('F-G','white','parcels','F-G','F-G'), ('Royal Blue','Sapphire','gems','皇家蓝','Royal Blue'), ('Pigeon Blood','Ruby','gems','鸽血红','Pigeon Blood');
CREATE TABLE stocksothers (flag TEXT, cnother TEXT, enother TEXT);
INSERT INTO stocksothers VALUES ('EX','极好','Excellent'), ('VG','很好','Very Good'), ('GD','好','Good'), ('N','无','None'), ('F','弱','Faint');
