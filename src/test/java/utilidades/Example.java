/*
 * Points the library at a PostgreSQL database, then runs a lookup round trip on one record of the
 * given table: value to ID, ID to name, name back to ID, and ID to value. It then finds that
 * record's attachment in the given AD_Table_ID, reads the attachment's title and data, passes both
 * through loadLOBDataFromDB and writes the resulting bytes to the output file.
 */
package utilidades;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.compiere.db.CConnection;
import org.compiere.util.DB;

/**
 * Plays the ERP's part: points the library at the database, then calls its jobs in turn.
 */
public class Example {

	/**
	 * Each setting comes from a system property and falls back to a local default, such as port
	 * 5433; the tests call this before they touch the database.
	 */
	public static void connect() {
		DB.setDBTarget(CConnection.get("PostgreSQL",
				System.getProperty("db.host", "localhost"),
				Integer.getInteger("db.port", 5433),
				System.getProperty("db.name", "postgres"),
				System.getProperty("db.user", "postgres"),
				System.getProperty("db.password", "postgres")));
	}

	public static void main(String[] args) throws Exception {
		// Four arguments are needed, in order: the table name, a value in that table, the
		// AD_Table_ID and the output file path.
		if (args.length < 4) {
			System.out.println("Uso: Example <tabla> <value> <AD_Table_ID> <file>");
			return;
		}
		connect();
		String tabla = args[0];
		int id = LoadData.LoadIDFromValue(args[1], tabla, null);
		System.out.println(id);
		String name = LoadData.LoadNamebyID(id, tabla, null);
		System.out.println(name);
		id = LoadData.LoadIDFromName(name, tabla, null);
		System.out.println(id);
		System.out.println(LoadData.LoadValuebyID(id, tabla, null));
		int attachmentID = LoadZIPImage.LoadIDFromAttach(id, Integer.parseInt(args[2]));
		System.out.println(attachmentID);
		// A result of zero or below means no attachment was found; the tests expect -1 in that
		// case.
		if (attachmentID <= 0)
			return;
		PreparedStatement ps = DB.prepareStatement("SELECT Title, BinaryData FROM AD_Attachment WHERE AD_Attachment_ID=?", null);
		ps.setInt(1, attachmentID);
		ResultSet rs = ps.executeQuery();
		rs.next();
		// Column 2 is BinaryData and column 1 is Title; the title lets the method decide whether
		// to unzip.
		byte[] image = LoadZIPImage.loadLOBDataFromDB(rs.getBytes(2), rs.getString(1));
		DB.close(rs, ps);
		Files.write(Paths.get(args[3]), image);
		System.out.println(image.length);
	}
}
