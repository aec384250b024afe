/*
 * Non-modal progress dialog shown while the application updates, with two daemon threads started
 * when it is built. Callers report work through ProgressValueSet and LegendSet. A theme thread
 * polls the determinate bar once a second, switching the look to yellow while the bar is below 100
 * and to green when it reaches 100. At 100 it also wakes a restart thread if a script path and
 * name were given. That thread shows a short countdown and calls ApplicationRestart, which
 * releases the application lock, starts a new instance through a batch file or an xterm script and
 * ends this JVM; Reiniciar calls the same method by hand. Failures are written to a file named
 * from the script name plus "UpdateError.txt".
 */
package lib.graphic.window;

import image.VBIImage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.MetalTheme;

import lib.VBIMain;
import lib.VeSUtil;
import lib.file.VBIFile;
import lib.graphic.VeSButton;
import lib.graphic.VeSGui;
import lib.graphic.VeSLabel;
import lib.graphic.VeSPanel;
import lib.type.VeSException;

public final class VBIWindowApplicationUpdate extends JDialog
{
    /********************************************************************/
	private static final String 		DEFAULT_WINDOW_TITLE 	= "Atualização de versão";
	private static final String		    DEFAULT_WINDOW_LEGEND	= "Aguarde... Atualizando o sistema";
	private static final int	 	    DEFAULT_WINDOW_WIDTH	= 490;
	private static final int	 		DEFAULT_WINDOW_HEIGHT	= 215;
	private static final VBIImage     DEFAULT_WINDOW_ICON	    = VBIImage.dialog_information_48x48;
	/********************************************************************/
	private 	VeSLabel   			io_lbl_legend;
	private	VeSLabel            io_lbl_icon;
	private VeSButton			io_btn_restart_application;
	private VBIImage			io_secundary_icon			= null;
	private JProgressBar		io_pbr_process;
	private JProgressBar    	io_pbr_indeterminate_process;
	/********************************************************************/
	public  Thread				io_thd_theme;
	public  Thread              io_thd_restart;
	/********************************************************************/
	private String				is_path_archive;
	private String				is_name_archive;
	/********************************************************************/
	public VBIWindowApplicationUpdate()
	{
		// Without a script path and name, Reiniciar stays disabled, the countdown never starts and
		// completion asks for a manual restart.
		this(DEFAULT_WINDOW_TITLE,null,null,DEFAULT_WINDOW_WIDTH,DEFAULT_WINDOW_HEIGHT,DEFAULT_WINDOW_ICON,true);
		/*****************************************************************/
	}
	/********************************************************************/
	public VBIWindowApplicationUpdate(String	as_path_archive,
				                      String	as_name_archive,
				                      boolean 	ab_visible)
	{
		this(DEFAULT_WINDOW_TITLE,as_path_archive,as_name_archive,DEFAULT_WINDOW_WIDTH,DEFAULT_WINDOW_HEIGHT,DEFAULT_WINDOW_ICON,ab_visible);
		/*****************************************************************/
	}
	/********************************************************************/
	public VBIWindowApplicationUpdate(String 	as_title,
			                          String	as_path_archive,
			                          String	as_name_archive,
	    	                          int 		an_width,
	        	                      int 	    an_heigth,
	        	                      VBIImage ao_icon,
	        	                      boolean   ab_visible)
	{
        // The path, name and icon must be stored before WindowMount, which reads the icon and
        // starts the threads that read the path and name.
        is_path_archive 	= as_path_archive;
        is_name_archive 	= as_name_archive;
		setTitle(as_title);
		setSize(an_width,an_heigth);
		// With no layout manager every component has fixed bounds sized for the default 490 by
		// 215, and other sizes do not move them.
		setLayout(null);
		// Called after setSize, so the dialog is centred on screen at its final size.
		setLocationRelativeTo(null);
		setResizable(false);
		setModal(false);
		io_secundary_icon = ao_icon;
  		WindowMount();
  		setVisible(ab_visible);
	}
	/********************************************************************/
	private final void WindowMount()
	{
		/*****************************************************************/
        VeSPanel lo_pn_icone = new VeSPanel(15, 20, 50, 50);
		lo_pn_icone.setLayout(new BorderLayout());
        // Zero bounds do not matter here, because the panel's BorderLayout stretches the label
        // over the 50 by 50 panel.
        io_lbl_icon 		 = new VeSLabel(0,0,0,0,"");	
		io_lbl_icon.setIcon(io_secundary_icon);
		lo_pn_icone.add(io_lbl_icon);
		add(lo_pn_icone);
		/*****************************************************************/
		io_lbl_legend = new VeSLabel(DEFAULT_WINDOW_LEGEND);		
		io_lbl_legend.setBounds(70,40,500,25);
		add(io_lbl_legend);
		/*****************************************************************/
        io_pbr_process    = new JProgressBar(0,100);
        io_pbr_process.setBounds(5,85,470,25);
        // Yellow while running; the theme thread turns it green at 100 or red on failure.
        io_pbr_process.setForeground(VeSGui.COR_AMARELO);
        io_pbr_process.setStringPainted(true);
        io_pbr_process.setValue(0);
        io_pbr_process.setMinimum(0);
        io_pbr_process.setMaximum(100);
        add(io_pbr_process);
        /*****************************************************************/
        io_pbr_indeterminate_process    = new JProgressBar();
        io_pbr_indeterminate_process.setBounds(5,115,470,20);
        io_pbr_indeterminate_process.setIndeterminate(true);
        io_pbr_indeterminate_process.setForeground(VeSGui.COR_AMARELO);
        add(io_pbr_indeterminate_process);
		/*****************************************************************/
		io_btn_restart_application = new VeSButton(null);
		io_btn_restart_application.setText("Reiniciar");
		io_btn_restart_application.setBounds(375,150,100,30);
		io_btn_restart_application.setIcon(VBIImage.dependencia_inserir_22x22);
		// Enabled by the theme thread only at 100, and only when both the path and the name are
		// set.
		io_btn_restart_application.setEnabled(false);
		io_btn_restart_application.addActionListener(new ActionListener()
	    {							            
	    	public void actionPerformed(ActionEvent e)
	        {
	    		// Runs on the event thread; on success the JVM exits inside this call.
	    		ApplicationRestart();
	        }
	    });
	    /*****************************************************************/
		add(io_btn_restart_application);
		/****************************************************************/
		io_thd_theme = new Thread(new Runnable()
        {
        	public void run()
        	{ 
	        	try
	        	{
		            boolean lb_yellow_theme = false;
		        	// Checked once before the loop; after that only reaching 100, or an exception,
		        	// ends it.
		        	boolean lb_interrupted	= Thread.currentThread().isInterrupted();
		        	while (!lb_interrupted)
		        	{
		                lb_interrupted = io_pbr_process.getValue()==100;
			        	if (lb_interrupted)
			        	{
			        	    // The components change on the event thread, before Reiniciar is read.
			        	    SwingUtilities.invokeAndWait(() -> {
			        	    io_pbr_process.setForeground(VeSGui.COR_VERDE);
			        	    io_pbr_indeterminate_process.setForeground(VeSGui.COR_VERDE);
			        	    io_pbr_indeterminate_process.setIndeterminate(false);
			        	    io_btn_restart_application.setEnabled(is_path_archive!=null && is_name_archive!=null);
			        	    });
			        	    RegisterWindowForLookUpdate(VeSGui.GREEN_THEME);
			        	    try
			        	    {
			        	    	// The restart thread is created only after this thread starts. If
			        	    	// it is still null, synchronizing throws and the catch asks for a
			        	    	// manual restart instead. Without the script's path and name, as for
			        	    	// Reiniciar, the countdown is not started.
			        	    	if(io_btn_restart_application.isEnabled())
			        	    	synchronized(io_thd_restart)
			        	    	{
			        	    		// Wakes the restart thread from its first, untimed wait.
			        	    		io_thd_restart.notify();
			        	    	}
			        	    	else LegendSet("Versão atualizada com sucesso e o aplicativo deve ser reiniciado.");
			            	}
			            	catch (Exception e)
			            	{
			            		LegendSet("Versão atualizada com sucesso e o aplicativo deve ser reiniciado.");
			            	}
			        	}
			        	else if(!lb_yellow_theme)
			        	{
			        	    RegisterWindowForLookUpdate(VeSGui.YELLOW_THEME);
			        	    lb_yellow_theme = true;
			        	}
		        		// An interrupt here throws into the catch below, which marks the update as
		        		// failed.
		        		Thread.sleep(1000);
		        	}
	        	}
	        	catch (Exception e)
	        	{
	        		// Any failure, including an interrupt or an error from invokeAndWait, is
	        		// logged, both bars turn red and the red theme is applied; the loop does not
	        		// resume.
	        		ExceptionToFile(e);
	        	    SwingUtilities.invokeLater(() -> {
	        	    io_pbr_process.setForeground(VeSGui.COR_VERMELHO);
	        	    io_pbr_indeterminate_process.setBackground(VeSGui.COR_VERMELHO);
	        	    io_pbr_indeterminate_process.setIndeterminate(false);
	        	    });
	        	    RegisterWindowForLookUpdate(VeSGui.RED_THEME);
	            }
         	}
        });
		/****************************************************************/
	    // Neither thread keeps the program running once its windows are gone.
	    io_thd_theme.setDaemon(true);
	    io_thd_theme.start();
	    /****************************************************************/
	    io_thd_restart = new Thread(new Runnable()
	    {
	     	public void run()
        	{
	     		try
	        	{
		            int ln_restart_secound = 5;
		            int ln_wait			   = 0;
		            /********************************************************/
		        	while (!io_thd_restart.isInterrupted())
		        	{
		        		synchronized(io_thd_restart)
		        		{
		        			// The first wait has no timeout and lasts until the theme thread's
		        			// notify; every later wait is a 1000 ms pause.
		        			io_thd_restart.wait(ln_wait);
		        		}
		        		// The pre-decrement shows 4, 3, 2, 1 and 0, so the restart comes about
		        		// four seconds after the notify.
		        		LegendSet("Versão atualizada com sucesso e o aplicativo será reiniciado em "+(--ln_restart_secound)+" !");
		        	    ln_wait = 1000;
		        		if (ln_restart_secound<=0)
		        	    {
		        			// One attempt: a failure leaves its legend shown.
		        			ApplicationRestart();
		        			break;
		        	    }
		        	}
	        	}
	        	catch (Exception e)
	        	{
	        		// An interrupt during the countdown lands here and shows the failure legend
	        		// instead of restarting.
	        		ExceptionToFile(e);
	        		LegendSet("Falha na reinicialização automatica. Reinicie a aplicação manualmente.");
	            }
         	}
        });
		/****************************************************************/
	    io_thd_restart.setDaemon(true);
	    io_thd_restart.start();
	    /****************************************************************/
	}
	/********************************************************************/
	/**
	 * Altera o progresso da barra de progresso de acordo com o parametro
	 * @param an_progress_value 0...100
	 */
	/********************************************************************/
	public void ProgressValueSet(int an_progress_value)
	{
		// Values outside 0 to 100 are clamped by the bar's model, so 150 shows as 100 and also
		// counts as done for the theme thread.
		io_pbr_process.setValue(an_progress_value);
	}
	/********************************************************************/
	/**
	 * Altera a legenda (TextLabel) posicionada acima da barra de progresso
	 * @param as_legend
	 */
	/********************************************************************/
	public void LegendSet(String as_legend)
	{
		io_lbl_legend.setText(as_legend);
	}
	/********************************************************************/
	/**
	 * Altera o icone da janela a esquerda da legenda
	 * @param ao_icon
	 */
	/********************************************************************/
	public void IconSet(VBIImage ao_icon)
	{
		io_lbl_icon.setIcon(ao_icon);
	}
	/********************************************************************/
	private final void RegisterWindowForLookUpdate(MetalTheme ao_mt_theme)
	{
		// This dialog is registered only while the theme is set, then removed again. The theme is
		// set on the event thread: it disposes and shows the open frames.
		SwingUtilities.invokeLater(() -> {
		VeSGui.VeSGuiUtil.RegisterComponentForLookUpdate(this);
		VeSGui.VeSGuiUtil.ThemeSet(ao_mt_theme);
		VeSGui.VeSGuiUtil.UnregisterComponentForLookUpdate(this);
        repaint();
		});
        /*****************************************************************/
	}
	/********************************************************************/
	public final void ApplicationRestart()
	{
		try
        {
			// The batch-file route passes the current run's arguments joined by spaces.
			String  ls_parameters    = VeSUtil.ArrayToString(VBIMain.ArgumentsGet()," ");
	        // Freed before either route starts the new instance, which would find it held.
	        VBIMain.ApplicationUnlock(VBIMain.ApplicationNameGet());
	        // The OS is identified as Windows by "Window" in the os.name property.
	        if(System.getProperty("os.name").contains("Window"))
	        {
	    		// With application name vbi and arguments a b, this builds "cmd /c start vbi.bat a
	    		// b ^&^& exit"; exec(String) splits on whitespace, so an argument that contains
	    		// spaces reaches the batch file as several.
	    		String ls_command = "cmd /c start "+VBIMain.ApplicationNameGet()+".bat";
	    		ls_command +=" ";
	    		ls_command += ls_parameters;
	    	    ls_command +=" ^&^& exit";
	    		// exec starts the process and returns without waiting for it.
	    		Runtime.getRuntime().exec(ls_command);
	        }
	        else
	        {
	    		// The path, if given, is placed directly after a leading slash. For example,
	    		// "opt/app/" and "vbi" give "/opt/app/vbi.bsh". Without a path the name follows
	    		// the slash directly. Each argument of this run stays one argument of the new one.
	    		List<String> lo_command = new ArrayList<String>(Arrays.asList("xterm", "-e", "nohup", "/"+
	                  (is_path_archive!=null ? is_path_archive : "")+is_name_archive+".bsh"));
	    		lo_command.addAll(Arrays.asList(VBIMain.ArgumentsGet()));
	    		Runtime.getRuntime().exec(lo_command.toArray(new String[0]));
	        }
	        // Reached only when exec did not throw; on failure the catch below leaves this JVM
	        // running.
	        System.exit(0);
        }
        catch(Exception e)
        {
            ExceptionToFile(e);
            LegendSet("Falha na reinicialização automática. Reinicie o aplicativo manualmente.");
        }
	}
	/********************************************************************/
	private final void ExceptionToFile(Exception ao_exception)
	{
		try
		{
		    // A failure to write the log is only printed, so logging never stops the calling
		    // thread.
		    VBIFile.StringToFile(is_name_archive+"UpdateError.txt",VeSException.StackGet(ao_exception),false);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
	}
	/********************************************************************/
}
