package lib.version;

/**
 * One version's update. Subclasses are created by reflection, so they need a no-argument
 * constructor; rows run in order.
 */
public abstract class VBIVersionUpdate {
	//<editor-fold defaultstate="collapsed" desc="Instances">
	public final String							is_version,		//Versão corrente
												is_history;		//Histórico de atualização
	public final Object[][]						io_sql_command;	//Instruções SQL a serem executadas; cada linha tem a instrução ou um indicador booleano seguido da instrução
	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="Constructor">
	public VBIVersionUpdate(String as_version, String as_history, Object[][] ao_sql_command) {
		is_version		=	as_version;
		is_history		=	as_history;
		io_sql_command	=	ao_sql_command;
	}
	//</editor-fold>
}
