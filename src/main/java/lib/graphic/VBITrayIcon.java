package lib.graphic;

import image.VBIImage;

import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseListener;

/** Ícone da aplicação na bandeja do sistema.
 * @see lib.graphic.VeSGui
 */
public final class VBITrayIcon {
    /**
     * Tipo de ações
     */
    public static enum TYPE {
        /**
         * Mensagem de erro
         */
        ERROR,

        /**
         * Mensagem de informação
         */
        INFORMATION,

        /**
         * Mensagem sem tipo definido
         */
        NONE,

        /**
         * Mensagem de aviso
         */
        WARNING
    }

    // Ícone a ser exibido na bandeja do sistema
    private final TrayIcon io_tray_icon;

    /**
     * Criar um item no tray do sistema
     * @param ao_image Imagem do ícone para o Tray
     * @param ao_tooltip Mensagem tipo tooltip
     * @param ao_popup PopupMenu da aplicação
     */
    public VBITrayIcon(VBIImage ao_image, String ao_tooltip, PopupMenu ao_popup) {
        // Any failure leaves the icon null, and every method below then quietly does nothing.
        TrayIcon lo_tray_icon = null;

        try {
            // Tray support is checked first so an unsupported platform is logged here instead of
            // failing in the TrayIcon constructor.
            if (!TrayIconSupported())
                throw new UnsupportedOperationException("System tray unsupported");

            // A null ao_image throws here and is caught by the same handler.
            lo_tray_icon = new TrayIcon(ao_image.getImage(), ao_tooltip, ao_popup);
        } catch (Exception ex) {
            System.err.println("Fault loading TrayIcon (" + System.getProperty("os.name") + ")" + "\n" + ex);
        }

        // Guardar o TrayIcon criado (nulo em caso de falha)
        io_tray_icon = lo_tray_icon;
    }

    /**
     * TrayIcon está disponível?<br>
     * Nem todo sistema operacional suporta TrayIcon, ele pode ou não ser inicializado
     * com erro...
     *
     * @return Verdadeiro se a bandeja do sistema é suportada
     */
    public final boolean TrayIconSupported() {
        // This asks the platform on every call, with no cached answer.
        return SystemTray.isSupported();
    }

    /**
     * Alterar a imagem do ícone
     * @param ao_image Imagem que representa o ícone
     */
    public final void ImageSet(VBIImage ao_image) {
        // While the icon exists, ao_image must not be null.
        if (io_tray_icon != null)
            io_tray_icon.setImage(ao_image.getImage());
    }

    /**
     * Exibir uma mensagem para o usuário. A mensagem somente será exibida se o ícone existir
     *
     * @param as_caption Título da operação
     * @param as_text Texto da mensagem
     * @param ao_message_type Tipo de mensagem
     */
    public final void MessageShow(String as_caption, String as_text, TYPE ao_message_type) {
        // Exibir a mensagem se o ícone no Tray existir...
        if (io_tray_icon != null) {
            TrayIcon.MessageType lo_mt = null;

            // A null ao_message_type throws from the switch, but only when the icon exists.
            switch (ao_message_type) {
                case ERROR:
                    lo_mt = TrayIcon.MessageType.ERROR;
                    break;

                case INFORMATION:
                    lo_mt = TrayIcon.MessageType.INFO;
                    break;

                case NONE:
                    lo_mt = TrayIcon.MessageType.NONE;
                    break;

                case WARNING:
                    lo_mt = TrayIcon.MessageType.WARNING;
                    break;
            }

            // lo_mt is always set here because the switch covers all four TYPE values.
            io_tray_icon.displayMessage(as_caption, as_text, lo_mt);
        }
    }

    /**
     * Alterar a dica do ícone
     * @param as_message Mensagem
     */
    public final void ToolTipSet(String as_message) {
        if (io_tray_icon != null)
            io_tray_icon.setToolTip(as_message);
    }

    /**
     * Obter a dica do ícone
     * @return Mensagem do Tool Tip
     */
    public final String ToolTipGet() {
        return io_tray_icon != null ? io_tray_icon.getToolTip() : null;
    }

    /**
     * Definir o tratamento de um componente para o ícone
     * @param ao_listener MouseListener do componente
     */
    public final void MouseListenerAdd(MouseListener ao_listener) {
        if (io_tray_icon != null)
            io_tray_icon.addMouseListener(ao_listener);
    }

    /**
     * Adicionar o item de TrayIcon ao SystemTray
     */
    public final void AddTray() {
        if (io_tray_icon != null && TrayIconSupported()) {
            try {
                // Adding an icon already in the tray, or having no tray, throws. It is only
                // logged, so a repeated AddTray is harmless.
                SystemTray.getSystemTray().add(io_tray_icon);
            } catch (Exception ex) {
                System.err.println("Fault loading TrayIcon (" + System.getProperty("os.name") + ")" + "\n" + ex);
            }
        }
    }

    /**
     * Remover o item de TrayIcon do SystemTray
     */
    public final void RemoveTray() {
        // Removing an icon that was never added performs no action and throws nothing.
        if (io_tray_icon != null && TrayIconSupported())
            SystemTray.getSystemTray().remove(io_tray_icon);
    }
}
