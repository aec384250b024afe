package lib.file;

import java.awt.FileDialog;
import java.awt.Frame;

import lib.graphic.window.VBIWindowMain;

/**
 * Diálogo para a seleção de arquivos
 */
public class VBIFileDialog extends VBIFile {
    /**
     * Selecionar uma arquivo
     * @param as_title Título do diálogo
     * @param an_type Modo do diálogo (abrir / salvar)
     * @return O caminho do arquivo escolhido ou nulo caso a seleção tenha sido cancelada
     */
    public final static String FileSelect(String as_title, int an_type) {
        // When no main window exists, a throwaway Frame becomes the dialog's owner. Only that
        // frame is disposed after the dialog closes.
        Frame lo_frame = VBIWindowMain.VBIWindowMainGet() != null ? VBIWindowMain.VBIWindowMainGet() : new Frame();
        FileDialog lo_fd_file = new FileDialog(lo_frame);

        // Demais definições da janela
        lo_fd_file.setTitle(as_title);
        // an_type is passed straight to FileDialog, so it must be FileDialog.LOAD or
        // FileDialog.SAVE.
        lo_fd_file.setMode(an_type);

        // Exibe a janela...
        lo_fd_file.setVisible(true);
        // The main window check is repeated so that only the throwaway frame is disposed, never
        // the main window.
        if (VBIWindowMain.VBIWindowMainGet() == null) lo_frame.dispose();

        if (getTrace() != null) {
            getTrace().Trace(getName() + ".FileSelect", lo_fd_file.getFile() == null ? null : lo_fd_file.getDirectory() + lo_fd_file.getFile());
        }

        // A null file name means the user cancelled. Otherwise the directory and name are joined
        // with no separator added here.
        return lo_fd_file.getFile() == null ? null : lo_fd_file.getDirectory() + lo_fd_file.getFile();
    }

    /**
     * Selecionar uma arquivo
     * @param as_title Título da janela de diálogo
     * @return O arquivo escolhido ou nulo se a seleção foi cancelada
     */
    public final static String FileSelect(String as_title) {
        return FileSelect(as_title, FileDialog.LOAD);
    }

    /**
     * Selecionar o arquivo que se tornará o fonte do arquivo de saída.
     * @return O arquivo fonte para leitura
     */
    public final static String FileToOpen() {
        return FileSelect("Select file ...", FileDialog.LOAD);
    }

    /**
     * A mesma especificação do método anterior, porém a seleção tranforma o modo
     * de atualização em seleção para gravação.
     * @return Um arquivo para gravação
     */
    public final static String FileToSave() {
        return FileSelect("Save as ...", FileDialog.SAVE);
    }
}
