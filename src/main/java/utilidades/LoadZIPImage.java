/*
 * Turns bytes read from the database into image bytes. When the title is "zip", the bytes are read
 * as a zip archive and the content of one entry is returned; any other title returns the input
 * array itself. Null or empty input, or any exception while reading, gives null. A second helper
 * looks up the active attachment ID for a record in a given table.
 */
package utilidades;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.compiere.util.DB;

public class LoadZIPImage {
	
	public static byte[] loadLOBDataFromDB(byte[] data, String title) {

		byte[] dataEntry = null;
		if (data == null) {
			System.out.println("La data leida desde la DB llego nula!");
			return null;
		}
		if (data.length == 0) {
			System.out.println("La data leida desde la DB llego vacia!");
			return null;
		}
		try {
			// Only the exact lowercase title "zip" unzips; "ZIP" takes the pass-through branch.
			if ("zip".equals(title)) {
				System.out.println("data.length= " + data.length + " data="+ data);
				ByteArrayInputStream in = new ByteArrayInputStream(data);
				ZipInputStream zip = new ZipInputStream(in);
				System.out.println(zip.toString());
				ZipEntry entry = zip.getNextEntry();
				System.out.println("entry="+entry);
				// Every entry is read fully until an image gives bytes; that image is kept. With no
				// such image, dataEntry holds the last entry that gave any bytes.
				if (entry != null) {
					while(entry != null) {
						String name = entry.getName();
						System.out.println("Read file from ZIP: "+ name);
						String lowerName = name.toLowerCase();
						boolean imagen = false;
						// The test looks for the extension anywhere in the lowercased name, so
						// "photo.png.txt" also counts as an image.
						if (lowerName.indexOf(".jpg") > -1 
								|| lowerName.indexOf(".jpeg") > -1
								|| lowerName.indexOf(".bmp") > -1
								|| lowerName.indexOf(".gif") > -1
								|| lowerName.indexOf(".png") > -1) {
							// ok uno de las imanges es el que usaremos
							System.out.println("Read image from ZIP: "+ lowerName);
							imagen = true;
						}
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[2048];
						// zip.read reads only the current entry and returns -1 at that entry's
						// end, not at the end of the archive.
						int len = zip.read(buffer);
						// Counts the reads that returned data; 0 means the entry gave no bytes, as
						// with an empty file or a directory.
						int status = 0;
						while (len != -1) {
							out.write(buffer, 0, len);
							System.out.println("Readed image from ZIP: "+ name + " length: "+len);
							len = zip.read(buffer);
							status++;
						}
						if (status == 0) {
							System.out.println("ERROR at Readed image from ZIP: "+ name + " length: "+len);
						} else {
							dataEntry = out.toByteArray();
							System.out.println("Finish read image from ZIP: "+ name);
						}
						out.close();
						// Stops at the first image that gave bytes; other entries keep the loop
						// going and overwrite dataEntry.
						if (imagen && status > 0)
							break;
						entry = zip.getNextEntry();
					}
				} else {
					// Reached when the data gives no zip entry. The data is read again from its
					// start and returned as is.
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// leemos la data hasta el final
					byte[] buffer = new byte[2048];
					// ZipInputStream has already consumed bytes from in while looking for an entry
					// header. With no mark set, reset moves a ByteArrayInputStream back to
					// position 0, so the full data is copied.
					in.reset();
					int len = in.read(buffer);
					int status = 0;
					while (len != -1) {
						out.write(buffer, 0, len);
						System.out.println("Readed image from ZIP: length: "+len);
						len = in.read(buffer);
						status++;
					}
					dataEntry = out.toByteArray();
					out.close();
					System.out.println("No leyo entrada zip, lee directamente! iteraciones="+status);
				}
				in.close();
				zip.close();
				System.out.println("Termino de cerrar los stream...");
			} else {
				// The same array is returned, not a copy.
				dataEntry = data;
			}
		} catch (Exception e) {
			System.out.println("Error al leer imagen zipeada!");
			return null;
		}
		return dataEntry;
	}
	
	
	/**
	 * Returns the ID of an active AD_Attachment row for record ID in table TableID. Both numbers
	 * are written into the SQL text, and the query runs with no transaction name.
	 */
	public static int LoadIDFromAttach(int ID, int TableID ) 
	{
		String sql = " SELECT AD_Attachment_ID FROM AD_Attachment "
		    + " WHERE record_id="+ID
		    + " AND isActive='Y' "
    	    + " AND AD_Table_ID="+TableID;
		return DB.getSQLValue(null, sql);
	}
}
