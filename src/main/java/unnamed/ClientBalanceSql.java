/*
 * Builds, once at class load, one SQL SELECT returning a client's ID, person ID, two name fields
 * and the sum of their CONT_CLIENT values for a card. The left outer join with COALESCE yields 0
 * for a client with no account rows. The promotion join keeps only the client's highest-ID
 * PROMOTII_CLIENTI row, so a card found only on an older row matches nothing. For the GROUP BY
 * list, the name fields are requested again with null as the third argument.
 */
package unnamed;

public final class ClientBalanceSql{

	// Client account balance looked up by card; %%schema%% and %%card%% are placeholders
	public static final String clientBalanceQuery = 
		new StringBuilder()
		
	      .append("SELECT sch_c.ID as ID_CLIENT__,")
	      .append(AppUtils.getNoCryptField("NUME", "sch_pf", "NUME_PERSOANA__", ""))
	      .append(" , sch_pf.ID as ID_PF__ , ")
	      .append(AppUtils.getNoCryptField("PRENUME", "sch_pf", "COD_CAS__", ""))
	      .append(" , COALESCE(SUM(sch_cc.VALOARE),0) as VALOARE_CONT__ FROM %%schema%%.CLIENTI sch_c LEFT OUTER JOIN %%schema%%.CONT_CLIENT sch_cc ")
	      .append("ON sch_cc.ID_CLIENT=sch_c.ID INNER JOIN %%schema%%.PERSOANE_FIZICE sch_pf ON sch_c.IDPERSFIZICA = sch_pf.ID ")
	      .append("INNER JOIN %%schema%%.PROMOTII_CLIENTI sch_pc ON (sch_pc.ID_CLIENT=sch_c.ID and sch_pc.id = (select max(id) from %%schema%%.promotii_clienti where id_client = sch_c.id ) )WHERE sch_pc.CARD = '%%card%%' ")
	      .append("GROUP BY sch_c.ID, ")
	      .append(AppUtils.getNoCryptField("NUME", "sch_pf", null, ""))
	      .append(",")
	      .append(AppUtils.getNoCryptField("PRENUME", "sch_pf", null, ""))
  		  .append(" , sch_pf.ID")
	      .toString();
	
}
