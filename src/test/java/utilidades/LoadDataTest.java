/*
 * Inserts one product with ID 1001, value V1001 and name Nombre 1001 once before all tests, then
 * checks each LoadData lookup in both directions. A miss is expected to give -1 for an ID and null
 * for a name or value.
 */
package utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.compiere.util.DB;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoadDataTest {

	@BeforeClass
	public static void insertProduct() {
		Example.connect();
		// Deleting first lets the suite run again without hitting a duplicate key.
		DB.executeUpdateEx("DELETE FROM M_Product WHERE M_Product_ID=?", new Object[] {1001}, null);
		// With no column list, the three values fill the table's first three columns in order.
		DB.executeUpdateEx("INSERT INTO M_Product VALUES (?,?,?)", new Object[] {1001, "V1001", "Nombre 1001"}, null);
	}

	@Test
	public void idFromValue() {
		assertEquals(1001, LoadData.LoadIDFromValue("V1001", "M_Product", null));
	}

	@Test
	public void idFromName() {
		assertEquals(1001, LoadData.LoadIDFromName("Nombre 1001", "M_Product", null));
	}

	@Test
	public void nameByID() {
		assertEquals("Nombre 1001", LoadData.LoadNamebyID(1001, "M_Product", null));
	}

	@Test
	public void valueByID() {
		assertEquals("V1001", LoadData.LoadValuebyID(1001, "M_Product", null));
	}

	@Test
	public void noMatchingRow() {
		assertEquals(-1, LoadData.LoadIDFromValue("otro", "M_Product", null));
		assertEquals(-1, LoadData.LoadIDFromName("otro", "M_Product", null));
		assertNull(LoadData.LoadNamebyID(1999, "M_Product", null));
		assertNull(LoadData.LoadValuebyID(1999, "M_Product", null));
	}
}
