-- Stand-in for the ERP's database: the plainest tables that utilidades and org.compiere.util.DB read. No rows.
CREATE TABLE IF NOT EXISTS AD_System (Version VARCHAR(20));
CREATE TABLE IF NOT EXISTS AD_Attachment (AD_Attachment_ID INTEGER PRIMARY KEY, AD_Table_ID INTEGER, Record_ID INTEGER,
	IsActive CHAR(1), Title VARCHAR(60), BinaryData BYTEA);
CREATE TABLE IF NOT EXISTS M_Product (M_Product_ID INTEGER PRIMARY KEY, Value VARCHAR(40), Name VARCHAR(255));
