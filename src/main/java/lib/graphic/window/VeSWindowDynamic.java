package lib.graphic.window;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import lib.graphic.VeSComponentMovement;

/**
* Implementa uma Janela Din&acirc;mica dos Componentes Adicionados pelo M&eacute;todo
*  <code>ComponentAdd</code>
*/
public abstract class VeSWindowDynamic extends VeSWindowResponse
{
    protected VeSComponentMovement io_components;
    private final boolean ib_dynamic;
    private final boolean ib_always_centered;
    
    public VeSWindowDynamic( final String as_title, final boolean ab_dynamic )
    {
        this( as_title, ab_dynamic, false );
    }

    public VeSWindowDynamic( final String as_title, final boolean ab_dynamic, final boolean ab_always_centered )
    {
        this( as_title, ab_dynamic, ab_always_centered, 0, 0 );
    }
    
    public VeSWindowDynamic( final String as_title, final boolean ab_dynamic, final int an_width, final int an_height )
    {
        this( as_title, ab_dynamic, false, an_width, an_height );
    }
    
    public VeSWindowDynamic( final String as_title, final boolean ab_dynamic, final boolean ab_always_centered, final int an_width, final int an_heigth )
    {
        // The shorter constructors pass 0x0 here; in dynamic mode the height is recomputed on each
        // add or remove, but the width stays as given.
        super( as_title, an_width, an_heigth );
        ib_dynamic = ab_dynamic;
        ib_always_centered = ab_always_centered;
        // The movement helper gets the same dynamic flag as the window.
        io_components = new VeSComponentMovement( ib_dynamic );
    }
    
    /**
    * Adiciona um Componente na Janela
    *
    * @param ao_gh Componente a ser Adicionado
    * @param an_x Posi&ccedil&atilde;o X do Componente
    * @param an_y Posi&ccedil&atilde;o Y do Componente
    * @param as_title T&iacute;tulo do Componente (caso exista) <b>null</b> caso n&atilde;o possua t&iacute;tulo
    * @param an_title_position Posicionamento do T&iacute;tulo do Componente (caso exista) <b>null</b> caso n&atilde;o possua posicionamento
    * @return <b>true</b> se o componente foi adicionado sem erros; <b>false</b> se ocorreu algum erro na adi&ccedil;&atilde;o do componente
    */
    public final boolean ComponentAdd( final Component ao_gh, final int an_x, final int an_y, final String[] as_title, final int[] an_title_position )
    {
        return ComponentAdd( getContentPane(), ao_gh, an_x, an_y, as_title, an_title_position );
    }
    
    /**
    * Adiciona um Componente na Janela
    *
    * @param ao_container Container Destino do Componente
    * @param ao_gh Componente a ser Adicionado
    * @param an_x Posi&ccedil&atilde;o X do Componente
    * @param an_y Posi&ccedil&atilde;o Y do Componente
    * @param as_title T&iacute;tulo do Componente (caso exista) <b>null</b> caso n&atilde;o possua t&iacute;tulo
    * @param an_title_position Posicionamento do T&iacute;tulo do Componente (caso exista) <b>null</b> caso n&atilde;o possua posicionamento
    * @return <b>true</b> se o componente foi adicionado sem erros; <b>false</b> se ocorreu algum erro na adi&ccedil;&atilde;o do componente
    */
    public final boolean ComponentAdd( final Container ao_container, final Component ao_gh, final int an_x, final int an_y, final String[] as_title, final int[] an_title_position )
    {
        io_components.ComponentAdd( ao_container, ao_gh, an_x, an_y, as_title, an_title_position );
        WindowAdjustment();
        // Success is read from is_erro after the call; the window is adjusted even when the add
        // failed.
        return io_components.is_erro == null;
    }
    
    /**
    * Remove o &Uacute;ltimo Componente Inserido pelo M&eacute;todo <code>ComponentAdd</code>
    *
    * @return <b>true</b> se a exclus&atilde;o do &uacute;ltimo componente ocorreu sem problemas; <b>false</b> em caso de erro
    */
    public final boolean ComponentRemove()
    {
        io_components.ComponentRemove( getContentPane() );
        WindowAdjustment();
        return io_components.is_erro == null;
    }
    
    private void WindowAdjustment()
    {
        if ( ib_dynamic )
        {
            // The last child of the content pane is taken as the bottom-most one; an empty pane
            // leaves the size unchanged.
            final int ln_element_at = getContentPane().getComponentCount() - 1;
            
            if ( ln_element_at >= 0 )
            {
                final int ln_width = getWidth();
                // Height is the bottom of that child plus the spacing, e.g. y 200, height 25 and
                // spacing 10 give 235, and the window gets 235 + 25 = 260.
                final int ln_height = getContentPane().getComponent( ln_element_at ).getY()
                                        + getContentPane().getComponent( ln_element_at ).getHeight()
                                        + io_components.getWindowSpacing();
                
                if ( ib_always_centered )
                {
                    final Dimension lo_dm_screen_size = Toolkit.getDefaultToolkit().getScreenSize();
                    // Centers the recomputed size, e.g. a 400x260 window on a 1024x768 screen goes
                    // to x 312, y 254.
                    reshape( ( lo_dm_screen_size.width - ln_width ) / 2, ( lo_dm_screen_size.height - ( ln_height + 25 ) ) / 2, ln_width, ln_height + 25 );
                }
                else
                    reshape( getX(), getY(), ln_width, ln_height + 25 );
                
                // Lays the children out again after the size change.
                validate();
            }
        }
    }
}
