/*
 * Runs a guided database upgrade in a child window whose CardLayout shows a contract card first
 * and an update card second. The constructor asks the subclass for the stored version and database
 * code, then builds both cards; the contract checkbox unlocks the Next button that switches
 * between them. The update card lists every update class newer than the stored version. Pressing
 * Update checks the logged user, the database code and a backup prompt, then runs the SQL of each
 * update up to the chosen one, calls the subclass hooks and commits or rolls back. Every run then
 * writes a log file.
 */
package lib.version;

import image.VBIImage;

import java.awt.CardLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import lib.VBIMain;
import lib.VeSUtil;
import lib.database.VeSDatabase;
import lib.database.VeSDatabaseSqlException;
import lib.file.VBIFile;
import lib.graphic.VeSButton;
import lib.graphic.VeSCheckBox;
import lib.graphic.VeSComboBox;
import lib.graphic.VeSGui;
import lib.graphic.VeSLabel;
import lib.graphic.VeSPanel;
import lib.graphic.VeSTextField;
import lib.graphic.window.VBIWindowMessage;
import lib.graphic.window.VeSWindowChild;
import lib.graphic.window.VeSWindowException;
import lib.type.VeSString;

public abstract class VBIVersionDatabaseUpdate extends VeSWindowChild {
	//<editor-fold defaultstate="collapsed" desc="Constants">
	private final static String	NEXT		= "Próximo >";	//Próximo
	private final static String	PREVIOUS	= "< Anterior";	//Anterior
	private final static String	CONTRACT	= "Contrato";	//Contrato
	private final static String	UPDATE		= "Atualizar";	//Atualizar
	//<editor-fold defaultstate="collapsed" desc="Constantes do select">
	protected final static int		VERSION_POSITION			= 0;	//Posição da versão na variável io_obj_valor_parametro
	protected final static int		DATABASE_CODE_POSITION		= 1;	//Posição do código do banco de dados na variável io_obj_valor_parametro
	//</editor-fold>
	private final static String		APPLICATION_USER			= "&Schema";
	private final static String		APPLICATION_VERSION			= "&Version";
	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="Instances">
	private final String					is_contract;
	/**
	 * Users allowed to run the update, matched case-insensitively against the application
	 * connection's user.
	 */
	private final String[]					is_users;
	/**
	 * Used only for the permission check and for the timestamp in the log file name.
	 */
	private	final VeSDatabase				io_database_application;
	/**
	 * Connection on which every update command, the commit and the rollback run; subclasses set it
	 * through DatabaseUpdateSet.
	 */
	private		  VeSDatabase				io_database_to_update;
	//<editor-fold defaultstate="collapsed" desc="Components">
	private final VeSPanel			io_pnl_principal;
	private		  VeSPanel			io_pnl_contract;
	private		  VeSPanel			io_pnl_update;
	private		  VeSTextField		io_txf_current_version;
	private		  VeSComboBox		io_cbx_update_version;
	private		  VeSCheckBox		io_ckx_confirmation;
	private		  JProgressBar		io_pbr_major_update;
	private		  JProgressBar		io_pbr_upgrade_auxiliary;
	/**
	 * Each runnable advances one display, and each rectangle holds its component's size at origin
	 * 0,0 for paintImmediately.
	 */
	private		  Runnable			io_rnb_ongoing_primary,
									io_rnb_ongoing_auxiliary,
									io_rnb_version;
	private		  Rectangle			io_rct_ongoing_primary,
									io_rct_ongoing_auxiliary,
									io_rct_version;
	private		  VeSButton			io_btn_default,
									io_btn_update;
	//</editor-fold>
	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="Variables">
	private	     String				is_current_version	= null;
	/**
	 * Kept parallel to io_version_update: after null removal, index i in both arrays is the same
	 * update, and combo index i means updates 0 to i.
	 */
	private		 String[]			is_update			= null;
	private		 VBIVersionUpdate[]	io_version_update;
	/**
	 * Holds the stored version at VERSION_POSITION and the database code at
	 * DATABASE_CODE_POSITION; the version is replaced only after a successful commit.
	 */
	private		 Object[]			io_obj_valor_parametro = null;
	private		 Class<VBIVersionUpdate>[]	io_class_update;
	//</editor-fold>

	public VBIVersionDatabaseUpdate(String as_contract, String[] as_users, VeSDatabase ao_database_application, Class<VBIVersionUpdate>[] ao_class_update) {
		super("Atualização do Sistema", 5, 5, 500, 300, true, true, false, true);
		is_contract				= as_contract;			//Contrato
		is_users				= as_users;				//Usuários
		io_database_application = ao_database_application;
		io_class_update			= ao_class_update;
		// Must run before the panels are built, because UpdatePanel reads the version from this
		// array.
		io_obj_valor_parametro	= VersionAndDatabaseCodeApplication();
		//<editor-fold defaultstate="collapsed" desc="Components">
		io_pnl_principal	= new VeSPanel();
		io_pnl_principal.setLayout(new CardLayout());
		io_pnl_principal.setBounds(5, 10, 500, 220);
		// The button flips between the cards and relabels itself, so from the update card it
		// returns to the contract.
		io_btn_default		= new VeSButton(380, 235, 100, 25, NEXT, null, new AbstractAction() {
									@Override
									public void actionPerformed(ActionEvent ao_event) {
										// Picks the component at the contract panel's own z-order
										// index, which is the contract panel itself, and asks
										// whether it is visible.
										if(io_pnl_principal.getComponents()[io_pnl_principal.getComponentZOrder(io_pnl_contract)].isShowing()) {
											((CardLayout) io_pnl_principal.getLayout()).show(io_pnl_principal, UPDATE);
											io_btn_default.setText(PREVIOUS);
										} else {
											((CardLayout) io_pnl_principal.getLayout()).show(io_pnl_principal, CONTRACT);
											io_btn_default.setText(NEXT);
										}
									}
								});
		// Stays disabled until the contract checkbox is ticked, so the update card cannot be
		// reached before that.
		io_btn_default.setEnabled(false);
		//</editor-fold>
		getContentPane().add(ContractPanel());
		getContentPane().add(UpdatePanel());
		getContentPane().add(io_btn_default);
		getContentPane().repaint();
		// With no newer version available the checkbox is disabled, so Next never enables and the
		// update card stays unreachable.
		io_ckx_confirmation.setEnabled(io_cbx_update_version.isEnabled());
	}
	
	//<editor-fold defaultstate="collapsed" desc="Panels">
	private final VeSPanel ContractPanel() {
		io_pnl_contract = new VeSPanel();
		// The contract is rendered as read-only HTML inside a scroll pane.
		io_pnl_contract.add(new JScrollPane(new JEditorPane() {
									{
										setContentType("text/html");
										setEditable(false);
										setText(is_contract);
									}
								}) { {
									setBounds(5, 5, 470, 195);
								} }
							);
		io_ckx_confirmation		= new VeSCheckBox();
		io_ckx_confirmation.setBounds(5, 205, 245, 13);
		io_ckx_confirmation.setText("Li e executei os procedimentos acima");
		io_ckx_confirmation.addActionListener(new AbstractAction() {
														@Override
														public void actionPerformed(ActionEvent ao_event) {
															// Unticking disables Next again; once the update
															// card is showing, the checkbox is hidden, so
															// Previous stays available.
															io_btn_default.setEnabled(io_ckx_confirmation.isSelected());
														}
													}
												);
		io_pnl_contract.add(io_ckx_confirmation);
		io_pnl_principal.add(io_pnl_contract, CONTRACT);
		return io_pnl_principal;
	}
	private final VeSPanel UpdatePanel() {
		io_pnl_update = new VeSPanel();
		io_pnl_update.add(new VeSLabel(5, 5, 100, 25, "Versão atual"));
		// The stored version must not be null here, or toString fails while the window is being
		// built.
		io_txf_current_version = new VeSTextField(5, 25, 100, 25, io_obj_valor_parametro[VERSION_POSITION].toString());
		io_txf_current_version.setBackground(getContentPane().getBackground());
		io_txf_current_version.setHorizontalAlignment(SwingConstants.CENTER);
		io_txf_current_version.setEditable(false);
		io_pnl_update.add(io_txf_current_version);
		// paintImmediately takes coordinates relative to the component, so the copied bounds are
		// moved to 0,0.
		io_rct_version = io_txf_current_version.getBounds();
		io_rct_version.x = 0;
		io_rct_version.y = 0;
		// Called on the event thread during the update loop, paired with paintImmediately, so the
		// field changes while the loop still runs.
		io_rnb_version = new Runnable() {
								@Override
								public void run() {
									io_txf_current_version.setText(is_current_version);
								}
							};
		io_pnl_update.add(new VeSLabel(375, 5, 100, 25, "Atualizações"));
		io_cbx_update_version = new VeSComboBox();
		io_cbx_update_version.setBounds(375, 25, 100, 25);
		io_pnl_update.add(io_cbx_update_version);
		VersionUpdateAvailable();
		// The combo and the update button are enabled only when VersionUpdateAvailable found at
		// least one newer version.
		io_cbx_update_version.setEnabled(is_update != null);
		io_pbr_upgrade_auxiliary = new JProgressBar(0, 100);
		io_pbr_upgrade_auxiliary.setBounds(5, 65, 470, 15);
		io_pbr_upgrade_auxiliary.setForeground(VeSGui.COR_VERDE_ESCURO);
		io_pbr_upgrade_auxiliary.setStringPainted(true);
		io_pbr_upgrade_auxiliary.setValue(0);
		io_pbr_upgrade_auxiliary.setMinimum(0);
		io_pnl_update.add(io_pbr_upgrade_auxiliary);
		io_rct_ongoing_auxiliary = io_pbr_upgrade_auxiliary.getBounds();
		io_rct_ongoing_auxiliary.x = 0;
		io_rct_ongoing_auxiliary.y = 0;
		io_rnb_ongoing_auxiliary = new Runnable() {
											@Override
											public void run() {
												// One step per command of the current version; its
												// maximum is reset for each version.
												io_pbr_upgrade_auxiliary.setValue(io_pbr_upgrade_auxiliary.getValue() + 1);
											}
										};
		io_pbr_major_update = new JProgressBar(0, 100);
		io_pbr_major_update.setBounds(5, 85, 470, 25);
		io_pbr_major_update.setStringPainted(true);
		io_pbr_major_update.setValue(0);
		io_pbr_major_update.setMinimum(0);
		io_pnl_update.add(io_pbr_major_update);
		io_rct_ongoing_primary = io_pbr_major_update.getBounds();
		io_rct_ongoing_primary.x = 0;
		io_rct_ongoing_primary.y = 0;
		io_rnb_ongoing_primary = new Runnable() {
										@Override
										public void run() {
											// One step per command across all selected versions;
											// its maximum comes from TotalCommandCalculate.
											io_pbr_major_update.setValue(io_pbr_major_update.getValue() + 1);
										}
									};
		io_btn_update = new VeSButton(375, 185, 100, 25, UPDATE, VBIImage.confirmar_16x16, null);
		io_btn_update.setEnabled(is_update != null);
		io_btn_update.addActionListener(new ActionListener() {
									@Override
									public void actionPerformed(ActionEvent ao_event) {
										// An index of -1 means the combo is empty.
										if(io_cbx_update_version.getSelectedIndex() >= 0) {
											int		ln_1;
											// Linear search; when no user matches, ln_1 ends equal
											// to the array length.
											for(ln_1 = 0; ln_1 < is_users.length; ln_1++) {
												if(io_database_application.ConnectionGet().is_user.equalsIgnoreCase(is_users[ln_1]))
													break;
											}
											if(ln_1 < is_users.length) {
												if(io_obj_valor_parametro[DATABASE_CODE_POSITION] != null) {
													// The backup question defaults to No, and only Yes
													// starts the update.
													if(VBIWindowMessage.Show(null, "O backup da base de dados foi executado com sucesso ?", JOptionPane.ERROR_MESSAGE, VBIWindowMessage.YES_NO_OPTIONS, VBIWindowMessage.NO_OPTION) == VBIWindowMessage.YES_OPTION) {
														SQLCommandProcess();
													}
												}
												else VBIWindowMessage.ErrorShow("Antes de fazer a atualização insira o \"Código\" do banco de dados");
											}
											else VBIWindowMessage.ErrorShow("Usuário (" + io_database_application.ConnectionGet().is_user + ") sem permissão para realizar a atualização");
										}
										else VBIWindowMessage.ErrorShow("Não existem atualizações a serem feitas");
									}
								});
		io_pnl_update.add(io_btn_update);
		io_pnl_principal.add(io_pnl_update, UPDATE);
		return io_pnl_principal;
	}
	/**
	 * Rebuilds the list of pending updates by comparing each update class's version with the
	 * stored version.
	 */
	private final void VersionUpdateAvailable() {
		try {
			//Versão a ser atualizada
			is_update = null;
			// Only the last class is checked first; if it is not newer than the stored version,
			// nothing is offered and is_update stays null. Each class is instantiated reflectively
			// through its no-argument constructor.
			if(io_class_update.length > 0 && new VBIVersion(io_class_update[io_class_update.length - 1].newInstance().is_version).compareTo(new VBIVersion(io_obj_valor_parametro[VERSION_POSITION].toString())) > 0) {
				VBIVersionUpdate[]	lo_atualizacao;
				//A lista será recalculada
				lo_atualizacao		= new VBIVersionUpdate[io_class_update.length];
				is_update			= new String[io_class_update.length];
				io_version_update	= new VBIVersionUpdate[io_class_update.length];
				for(int ln_1 = 0; ln_1 < io_class_update.length; ln_1++) {
					lo_atualizacao[ln_1] = io_class_update[ln_1].newInstance();
					if(new VBIVersion(lo_atualizacao[ln_1].is_version).compareTo(new VBIVersion(io_obj_valor_parametro[VERSION_POSITION].toString())) > 0) {
						is_update[ln_1] = lo_atualizacao[ln_1].is_version;
						io_version_update[ln_1] = lo_atualizacao[ln_1];
					}
				}
				//Tira os espaços não usados
				is_update			= (String[])				VeSUtil.ArrayNullRemove(is_update);
				io_version_update	= (VBIVersionUpdate[])	VeSUtil.ArrayNullRemove(io_version_update);
				io_cbx_update_version.setModel(new DefaultComboBoxModel<String>(is_update));
			}
		} catch(Exception ex) {
			// Any failure, including instantiation errors, is reported in an exception window
			// rather than thrown.
			new VeSWindowException(ex);
		}
	}
	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="Process">
	private final int TotalCommandCalculate() {
		int ln_total_comandos = 0;
		for(int ln_1 = 0; ln_1 < io_cbx_update_version.getSelectedIndex() + 1;) {
			ln_total_comandos += io_version_update[ln_1++].io_sql_command.length;
		}
		return ln_total_comandos;
	}
	private final void SQLCommandProcess() {
		int			ln_1			= 0,
					ln_ocorrencia 	= 0;
		Boolean  	lb_abortar_atualizacao;
		String		ls_version_processing = "";
		String		ls_excecao_atualizacao = "";
		
		// Empty commands still advance the bar, so the bar reaches this maximum after the last
		// command.
		io_pbr_major_update.setMaximum(TotalCommandCalculate());
		try {
	 		// All updates up to the selected index run in order inside one transaction, committed
	 		// only after the loop.
	 		for(ln_1 = 0; ln_1 < io_cbx_update_version.getSelectedIndex() + 1; ln_1++) {
				//<editor-fold defaultstate="collapsed" desc="Validar versão de execução">
				if(VBIMain.ApplicationVersionGet().compareTo(new VBIVersion(io_version_update[ln_1].is_version)) < 0) {
					throw new Exception("Esta versão não condiz com a versão dos executáveis.\nAtualização interrompida.");
				}
				//</editor-fold>
				SQLExecute('W', "Início da atualização da versão " + io_version_update[ln_1].is_version);
				//----- Marca o ínicio do procedimento de atualização
				ls_version_processing = io_version_update[ln_1].is_version;
				is_current_version = ls_version_processing;
				// The subclass opens the connection for this version before its commands run; a
				// failure aborts the whole run.
				DatabaseNewConnectionCreate(ls_version_processing);
				ls_excecao_atualizacao += "Atualizando para a versão " + ls_version_processing + "\n\n";
				//-----
				ProgressVersionControl();
				io_pbr_upgrade_auxiliary.setValue(0);
				io_pbr_upgrade_auxiliary.setMaximum(io_version_update[ln_1].io_sql_command.length);
				for(int ln_2 = 0; ln_2 < io_version_update[ln_1].io_sql_command.length; ln_2++) {
					// Zero-based position of the command within the current version, reported in
					// failure messages.
					ln_ocorrencia = ln_2;
					// A two-element row holds [Boolean abort flag, SQL]; a one-element row holds
					// only the SQL and always aborts on failure.
					String ls_sql = (String) (io_version_update[ln_1].io_sql_command[ln_2].length == 2 ? io_version_update[ln_1].io_sql_command[ln_2][1] : io_version_update[ln_1].io_sql_command[ln_2][0]);
					//Indicador de tratamento do erro do comando
					lb_abortar_atualizacao = io_version_update[ln_1].io_sql_command[ln_2].length == 1 || (io_version_update[ln_1].io_sql_command[ln_2].length == 2 && (Boolean) io_version_update[ln_1].io_sql_command[ln_2][0]);
					// Null or empty SQL is skipped but still counted in the progress bars.
					if(ls_sql != null && !ls_sql.isEmpty()) {
						try {
							SqlCommandExecute(ls_sql);
						} catch(VeSDatabaseSqlException ex) {
							// A row flagged false only records its error in the log text and
							// through SQLExecute, and the loop continues.
							if(lb_abortar_atualizacao) {
								throw ex;
							} else {
								//----- Apenas registra o erro, mas deixa o processo continuar
								ls_excecao_atualizacao += "Falha na atualização da versão " + io_version_update[ln_1].is_version + "\n" +
														  "Ocorrência: " + ln_ocorrencia + "\n" +
														  ex.getMessage() + "\n";
								SQLExecute('E', "Falha na atualização da versão " + io_version_update[ln_1].is_version + "\n" +
																			   	 "\n" +
																			   	 "Ocorrência: " + ln_ocorrencia + "\n" +
																				 //Mensagem da exception
																				 ex.getMessage());								
								//-----
							}
						}
					}
					ProgressBarControl();
				}
				SQLExecute('W', "Fim da atualização da versão " + io_version_update[ln_1].is_version);
			}
			// The hooks run after all commands: VersionUpdate receives the previous version before
			// the array entry is overwritten, and the commit comes last.
			SpecialVersionExecute();
			VersionUpdate(ls_version_processing, io_obj_valor_parametro[VERSION_POSITION].toString());
			//----- Sair do procedimento de atualização da versão atual
			io_obj_valor_parametro[VERSION_POSITION] = ls_version_processing;
			//-----
			io_database_to_update.Commit();
			VBIWindowMessage.InformationShow(null, "Sistema atualizado.\nConferir em FERRAMENTA->MENSAGEM se a atualização foi realizada com sucesso.", false);
			// Shows the selected target version, then recomputes the offers from the new stored
			// version; when none is newer the combo is emptied and both controls are disabled.
			io_txf_current_version.setText(io_cbx_update_version.getSelectedItem().toString());
			//Recalcula as versões disponíveis
			VersionUpdateAvailable();
			io_cbx_update_version.setModel(is_update != null ? new DefaultComboBoxModel<String>(is_update) : new DefaultComboBoxModel<String>());
			io_pbr_major_update.setValue(0);
			io_pbr_upgrade_auxiliary.setValue(0);
			io_cbx_update_version.setEnabled(is_update != null);
			io_btn_update.setEnabled(is_update != null);
		} catch(VeSDatabaseSqlException ex) {
			// A failed command with the abort flag lands here; the rollback leaves the stored
			// version unchanged, and both bars are reset.
			if(io_database_to_update != null)
				io_database_to_update.Rollback();
			//Marca a exceção de execução
			ls_excecao_atualizacao += "Falha na atualização da versão " + ls_version_processing + " " + "\n" +
									  "Ocorrência: " + ln_ocorrencia + "\n" +
									  ex.getMessage() + "\n";
			SQLExecute('E', "Falha na atualização da versão " + ls_version_processing + " " + "\n" +
																"\n" +
																"Ocorrência: " + ln_ocorrencia + "\n" +
																//Mensagem da exception
																ex.getMessage());
			VBIWindowMessage.ErrorShow("Falha na atualização da versão " + ls_version_processing + "\n" + (ex.getMessage() != null ? ex.getMessage() : ""));
			io_pbr_major_update.setValue(0);
			io_pbr_upgrade_auxiliary.setValue(0);
        } catch(Exception ex) {
			// Version mismatches, connection-creation and hook failures land here; the bars are
			// not reset on this path.
			if(io_database_to_update != null)
				io_database_to_update.Rollback();
			new VeSWindowException(ex);
		}
		// After a rollback the field shows again the version the database holds.
		io_txf_current_version.setText(io_obj_valor_parametro[VERSION_POSITION].toString());
		//Cria o arquivo de log da exceção
		try {																										//Data e hora vão no nome do arquivo
			// The log is written after both success and failure; the name embeds the application
			// name and the database timestamp, and accents are stripped from the text. A write
			// failure is only printed.
			VBIFile.ObjectToFile(VBIMain.ApplicationNameGet() + "_Atualizacao_" + io_database_application.TimestampGet().toString("yyyyMMddHHmmss") + ".log", VeSString.AcentoTirar(ls_excecao_atualizacao + "Versão atual: " + io_obj_valor_parametro[VERSION_POSITION]));
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Routes the command by the first six characters of the trimmed original SQL, lower-cased,
	 * while executing the alias-replaced text. Example: "  UPDATE &Schema.t ..." goes to Update.
	 * Text shorter than six characters goes to Other.
	 */
	public final void SqlCommandExecute(final String as_sql) throws VeSDatabaseSqlException {
		final String	ls_command = AliasReplace(as_sql);
		final String	ls_type = as_sql.trim().length() >= 6 ? as_sql.trim().substring(0, 6).toLowerCase() : null;
		if("select".equals(ls_type)) {
			io_database_to_update.select(ls_command);
		} else if("insert".equals(ls_type)) {
			io_database_to_update.Insert(ls_command);
		} else if("update".equals(ls_type)) {
			io_database_to_update.Update(ls_command);
		} else if("delete".equals(ls_type)) {
			io_database_to_update.Delete(ls_command);
		} else {
			io_database_to_update.Other(ls_command);
		}
	}
	/**
	 * Protected so subclasses can change the substitution; &Version becomes the selected target
	 * version, not the version whose commands are running.
	 */
	protected String	AliasReplace(String as_sql) {
		return	as_sql.
				replace(APPLICATION_USER   + ".", VBIMain.UserGet() + "."). //Schema de acesso ao banco de dados
				replace(APPLICATION_USER,		  VBIMain.UserGet()).
				replace(APPLICATION_VERSION		, ApplicationNewVersionGet());	//Versão mais atual nesta atualização
	}
	/**
	 * Requires a selected combo item.
	 */
	public final String ApplicationNewVersionGet() {
		return	io_cbx_update_version.getSelectedItem().toString();
	}
	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="Get / Set">
	private final void ProgressBarControl() {
		io_rnb_ongoing_auxiliary.run();
		io_pbr_upgrade_auxiliary.paintImmediately(io_rct_ongoing_auxiliary);
		io_rnb_ongoing_primary.run();
		io_pbr_major_update.paintImmediately(io_rct_ongoing_primary);
	}
	private final void ProgressVersionControl() {
		io_rnb_version.run();
		io_txf_current_version.paintImmediately(io_rct_version);		
	}
	/**
	 * Accessors for the update connection, for subclass hooks such as DatabaseNewConnectionCreate.
	 */
	protected final VeSDatabase	DatabaseUpdateGet() {
		return	io_database_to_update;
	}
	protected final void DatabaseUpdateSet(final VeSDatabase ao_database_to_update) {
		io_database_to_update = ao_database_to_update;
	}
	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="Destructor">
	@Override
	public final void dispose() {
		// Closes the update connection if one was opened; a failure is only printed, and the
		// window is disposed regardless.
		if(io_database_to_update != null) {
			try {
				//----- Disconnect the database connection
				io_database_to_update.Disconnect();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		super.dispose();
	}
	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="Abstractions">
	protected abstract Object[]				VersionAndDatabaseCodeApplication();					//Obtém a versão e o código do banco de dados
	/**
	 * Called once after the commands of all selected versions and before VersionUpdate.
	 */
	protected abstract void 				SpecialVersionExecute();								//Execução especial na versão que está sendo executada atualização
	/**
	 * Receives 'W' for start and end markers and 'E' for failure details.
	 */
	protected abstract void 				SQLExecute(Character ac_type, String as_message);		//Registro de mensagem do processo de atualização
	/**
	 * Receives the new and the previous version; a VeSDatabaseSqlException triggers rollback.
	 */
	protected abstract void 				VersionUpdate(String as_version, String as_version_previous) throws VeSDatabaseSqlException;	//Atualiza a versão na base de dados
	/**
	 * Called once per version before its commands; an exception aborts the run with rollback.
	 */
	protected abstract void 				DatabaseNewConnectionCreate( String version ) throws Exception;		//Cria a nova conexão com o nova versão do banco
	//</editor-fold>
}
