package lib.flow;

import java.awt.Container;

import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import lib.graphic.VeSGui;
import lib.graphic.VeSLabel;
import lib.graphic.window.VeSWindowResponse;

/**
 * Janela de espera de término de um processo, com mensagens e uma barra de progresso indeterminada.
 */
public abstract class VBIFlowViewProgressDialog extends VeSWindowResponse implements VeSGui, VBIFlowListener {
    // Container da janela...
    private final Container io_ctn;

    // Mensagens para o processo...
    private final VeSLabel io_lbl_message_process = new VeSLabel(20, 10, 560, 30, SwingConstants.CENTER, SwingConstants.CENTER, null, HELVETICA_22, "Processo em andamento, aguarde ...");
    /**
     * The progress line stays empty unless the three-argument constructor gets a non-null text.
     */
    private final VeSLabel io_lbl_message_progress = new VeSLabel(20, 50, 560, 25, SwingConstants.CENTER, SwingConstants.CENTER, null, TIMESROMAN_18, "");

    // Barra de progresso...
    private JProgressBar io_pgb_progress = null;

    // Worker que exibe e esconde a janela
    private ProgressWorker io_thd_progress = null;

    /**
     * Inicializar uma janela de progresso...
     * @param as_title Título da janela
     * @param as_process Tarefa em execução
     */
    protected VBIFlowViewProgressDialog(String as_title, String as_process) {
        this(as_title, as_process, null);
    }

    /**
     * Inicializar uma janela de progresso com título, nome do processo e progresso
     * @param as_title Título da janela (nulo remove a barra de título)
     * @param as_process Mensagem do processo em execução
     * @param as_progress O andamento do processo
     */
    protected VBIFlowViewProgressDialog(String as_title, String as_process, String as_progress) {
        // The window is fixed at 600 x 200. The labels and the bar use absolute bounds inside it,
        // which relies on the null layout set below.
        super(as_title, 600, 200);
        VeSGuiUtil.RegisterComponentForLookUpdate(this);

        io_ctn = this.getContentPane();

        // setUndecorated only works while the window is not yet displayable, so it has to stay
        // here, before Show ever runs.
        if (as_title == null)
            this.setUndecorated(true); // Remover a barra de título...

        this.setResizable(false); // Desabilitar o redimensionamento da janela

        // Montar a janela com 600 x 200
        io_ctn.setLayout(null);

        if (as_process != null)
            io_lbl_message_process.setText(as_process);

        if (as_progress != null)
            io_lbl_message_progress.setText(as_progress);

        // Barra de processo
        io_pgb_progress = new JProgressBar();
        // The bar is 300 wide at x 150, which centres it in the 600-wide window: (600 - 300) / 2 =
        // 150.
        io_pgb_progress.setBounds(150, 90, 300, 30);
        io_pgb_progress.setIndeterminate(true);

        io_ctn.add(io_lbl_message_process);
        io_ctn.add(io_lbl_message_progress);
        io_ctn.add(io_pgb_progress);

        // Forçar a janela a retornar o foco
        this.requestFocus();
    }

    /**
     * Fazer a barra de progresso ser exibida
     */
    protected final void Show() {
        // A SwingWorker runs only once, so each Show creates a fresh worker. Hide only cancels the
        // most recent one.
        io_thd_progress = new ProgressWorker(this);
        io_thd_progress.execute();
    }

    /**
     * Fazer a barra de processo esconder
     */
    protected final void Hide() {
        // Hide does nothing if Show was never called. Cancelling makes done() run, and done()
        // hides the window.
        if (io_thd_progress != null)
            io_thd_progress.cancel(true);
    }

    /**
     * Thread de controle do diálogo do processamento
     */
    final class ProgressWorker extends SwingWorker<Void, Void> {
        // Janela de processamento
        private VBIFlowViewProgressDialog io_wnd_progress;

        ProgressWorker(VBIFlowViewProgressDialog ao_wnd_progress) {
            // Guardar a janela de progresso...
            io_wnd_progress = ao_wnd_progress;
        }

        @Override
        protected Void doInBackground() throws Exception {
            // This runs on the worker's background thread, so Show returns without waiting for
            // this call.
            io_wnd_progress.setVisible(true);
            return null;
        }

        @Override
        protected void done() {
            // done() runs on the event thread after doInBackground ends or the worker is
            // cancelled, so the window is hidden either way.
            io_wnd_progress.setVisible(false);
        }
    }
}
