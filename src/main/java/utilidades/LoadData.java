/*
 * Static lookups that read one column of one row from a table whose name the caller passes in. The
 * key column is always that table name with "_ID" appended. Failures are printed to standard
 * output instead of being thrown, so the caller gets the starting value: 0 for IDs, null for
 * strings.
 */
package utilidades;

import org.compiere.util.DB;

public class LoadData {
	
	public static int LoadIDFromValue(String value, String tabla, String trx_name) 
	{
		int id = 0;
		// For tabla "C_BPartner" this builds "SELECT C_BPartner_ID FROM C_BPartner WHERE value=?",
		// and the value is bound as a parameter.
		String sql = "SELECT "+tabla+"_ID FROM "+tabla+" WHERE value=?";
		try {
			id = DB.getSQLValue(trx_name, sql, value);
		} catch (Exception ex) {
			System.out.println("Error LoadIDFromValue:"+value+" tabla:"+tabla+"\n"+ex.getLocalizedMessage());
		}
		// This is 0 only when the query threw; every other outcome is whatever DB.getSQLValue
		// returned.
		return id;
	}
	
	public static int LoadIDFromName(String name, String tabla, String trx_name) 
	{
		int id = 0;
		String sql = "SELECT "+tabla+"_ID FROM "+tabla+" WHERE name=?";
		try {
			id = DB.getSQLValue(trx_name, sql, name);
		} catch (Exception ex) {
			System.out.println("Error LoadIDFromName:"+name+" tabla:"+tabla+"\n"+ex.getLocalizedMessage());
		}
		return id;
	}
	
	public static String LoadNamebyID(int ID, String tabla, String trx_name) 
	{
		String name = null;
		// Unlike the two lookups above, the ID is written into the SQL text rather than bound as a
		// parameter.
		String sql = "SELECT name "+" FROM "+tabla+" WHERE "+tabla+"_ID="+ID;
		try {
			name = DB.getSQLValueString(trx_name, sql);
		} catch (Exception ex) {
			System.out.println("Error LoadNameByID:"+ID+" tabla:"+tabla+"\n"+ex.getLocalizedMessage());
		}
		return name;
	}
	
	
	public static String LoadValuebyID(int ID, String tabla, String trx_name) 
	{
		String value = null;
		// The query is the same as in LoadNamebyID except that it reads the value column.
		String sql = "SELECT value "+" FROM "+tabla+" WHERE "+tabla+"_ID="+ID;
		try {
			value = DB.getSQLValueString(trx_name, sql);
		} catch (Exception ex) {
			System.out.println("Error LoadValueByID:"+ID+" tabla:"+tabla+"\n"+ex.getLocalizedMessage());
		}
		return value;
	}
}
