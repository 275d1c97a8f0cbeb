/*
 * Fills IMAGE with 5000 seeded pseudo-random bytes and inserts three attachment rows that differ
 * only in table and active flag. The tests check that LoadIDFromAttach finds only the active row
 * of the requested table. They also check that loadLOBDataFromDB unzips only when the title is
 * zip, returns null for null, empty or truncated input, and keeps the first entry when another
 * follows.
 */
package utilidades;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.compiere.util.DB;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoadZIPImageTest {

	/**
	 * Seed 1 gives the same content on every run, so expected arrays can be compared byte for
	 * byte.
	 */
	private static final byte[] IMAGE = new byte[5000];

	@BeforeClass
	public static void insertAttachments() {
		new Random(1).nextBytes(IMAGE);
		Example.connect();
		// Clearing IDs 1001 to 1003 first lets the suite run again without key clashes.
		DB.executeUpdateEx("DELETE FROM AD_Attachment WHERE AD_Attachment_ID BETWEEN ? AND ?", new Object[] {1001, 1003}, null);
		String sql = "INSERT INTO AD_Attachment (AD_Attachment_ID, AD_Table_ID, Record_ID, IsActive) VALUES (?,?,?,?)";
		DB.executeUpdateEx(sql, new Object[] {1001, 208, 1001, "Y"}, null);
		// Row 1002 is inactive and row 1003 belongs to table 209, so the lookups with table 208 in
		// inactiveOrOtherTableNotFound must miss both.
		DB.executeUpdateEx(sql, new Object[] {1002, 208, 1002, "N"}, null);
		DB.executeUpdateEx(sql, new Object[] {1003, 209, 1003, "Y"}, null);
	}

	@Test
	public void attachmentOfRecord() {
		assertEquals(1001, LoadZIPImage.LoadIDFromAttach(1001, 208));
	}

	@Test
	public void inactiveOrOtherTableNotFound() {
		assertEquals(-1, LoadZIPImage.LoadIDFromAttach(1002, 208));
		assertEquals(-1, LoadZIPImage.LoadIDFromAttach(1003, 208));
	}

	@Test
	public void unzipsImage() throws IOException {
		assertArrayEquals(IMAGE, LoadZIPImage.loadLOBDataFromDB(zip(null), "zip"));
	}

	@Test
	public void otherTitleUnchanged() {
		// assertSame requires the very same array back for a non-zip title, not a copy.
		assertSame(IMAGE, LoadZIPImage.loadLOBDataFromDB(IMAGE, "png"));
	}

	@Test
	public void nullOrEmptyGivesNull() {
		assertNull(LoadZIPImage.loadLOBDataFromDB(null, "zip"));
		assertNull(LoadZIPImage.loadLOBDataFromDB(new byte[0], "zip"));
	}

	@Test
	public void zipCutShortGivesNull() throws IOException {
		byte[] zip = zip(null);
		// Keeping only the first half cuts the archive off partway, and the method is expected to
		// return null rather than partial bytes.
		assertNull(LoadZIPImage.loadLOBDataFromDB(Arrays.copyOf(zip, zip.length / 2), "zip"));
	}

	@Test
	public void entryAfterImageKeepsImage() throws IOException {
		// Both an empty and a one-byte second entry must leave the first entry's bytes as the
		// result.
		assertArrayEquals(IMAGE, LoadZIPImage.loadLOBDataFromDB(zip(new byte[0]), "zip"));
		assertArrayEquals(IMAGE, LoadZIPImage.loadLOBDataFromDB(zip(new byte[] {1}), "zip"));
	}

	/**
	 * Builds an archive whose first entry imagen.png holds IMAGE; when entryAfter is not null, a
	 * second entry otro.txt is added.
	 */
	private static byte[] zip(byte[] entryAfter) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		zip.putNextEntry(new ZipEntry("imagen.png"));
		zip.write(IMAGE);
		if (entryAfter != null) {
			zip.putNextEntry(new ZipEntry("otro.txt"));
			zip.write(entryAfter);
		}
		// Closing finishes the last entry and writes the archive's end records, so toByteArray
		// must come after it.
		zip.close();
		return out.toByteArray();
	}
}
