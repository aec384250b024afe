package lib.graphic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/** Gerenciador de interface.<br><br>
 * Pode se reunir varios componentes em um unico painel, por exemplo, para uniformizar 
 * os layouts da pagina.<br><br>
 * A adicao dos componentes (<B>add</B>()) nao muda, exceto pelo uso do metodo 
 * <B>PanelGet</B>()<br><br>
 * Exemplo:<BR><br>
 * 
 * lm_field=new VBILayoutManager(this);
 * lm_field.add(lb_field);
 * lm_field.add(tf_field);
 * <B>PanelGet().setBackground(UIManager.getColor("myColor"));</B>
 */
public class VBILayoutManager {
    /** Alcance: Sem alcance
     * @see #REDIMENSIONAR
     * @see #RELATIVO
     * @see #ULTIMO_COMPONENTE
     * @see #HORIZONTAL
     * @see #VERTICAL
     */
    public static final int SEM_ALCANCE = 0;

    /** Dimensao: reservado para ser o ultimo componente da linha
     * @see #SEM_ALCANCE
     * @see #REDIMENSIONAR
     * @see #HORIZONTAL
     * @see #VERTICAL
     */
    public static final int ULTIMO_COMPONENTE = 0;

    /** Dimensao: relativo a proxima linha
     * @see #SEM_ALCANCE
     * @see #REDIMENSIONAR
     * @see #HORIZONTAL
     * @see #VERTICAL
     */
    public static final int RELATIVO = -1;

    /** Alcance: Redimensionar 
     * @see #SEM_ALCANCE
     */
    public static final int REDIMENSIONAR = 1;

    /** Alcance: Horizontal
     * @see #VERTICAL
     */
    public static final int HORIZONTAL = 2;

    /** Alcance: Vertical
     * @see #HORIZONTAL
     */
    public static final int VERTICAL = 3;

    /** Localizacao: Norte
     * @see #NORDESTE
     * @see #NOROESTE
     * @see #OESTE
     * @see #LESTE
     * @see #SUDOESTE
     * @see #SUDESTE
     * @see #SUL
     */
    public static final int NORTE = 11;

    /** Localizacao: Nordeste
     * @see #NORTE
     * @see #NOROESTE
     * @see #OESTE
     * @see #LESTE
     * @see #SUDOESTE
     * @see #SUDESTE
     * @see #SUL
     */
    public static final int NORDESTE = 12;

    /** Localizacao: Leste
     * @see #NORTE
     * @see #NOROESTE
     * @see #OESTE
     * @see #SUDOESTE
     * @see #SUDESTE
     * @see #SUL
     * @see #NORDESTE
     */
    public static final int LESTE = 13;

    /** Localizacao: Sudeste
     * @see #NORTE
     * @see #NOROESTE
     * @see #OESTE
     * @see #LESTE
     * @see #SUDOESTE
     * @see #SUL
     * @see #NORDESTE
     */
    public static final int SUDESTE = 14;

    /** Localizacao: Sul
     * @see #NORTE
     * @see #NOROESTE
     * @see #OESTE
     * @see #LESTE
     * @see #SUDOESTE
     * @see #SUDESTE
     * @see #NORDESTE
     */
    public static final int SUL = 15;

    /** Localizacao: Sudoeste
     * @see #NORTE
     * @see #NOROESTE
     * @see #OESTE
     * @see #LESTE
     * @see #SUL
     * @see #SUDESTE
     * @see #NORDESTE
     */
    public static final int SUDOESTE = 16;

    /** Localizacao: Oeste
     * @see #NORTE
     * @see #NOROESTE
     * @see #LESTE
     * @see #SUL
     * @see #SUDOESTE
     * @see #SUDESTE
     * @see #NORDESTE
     */
    public static final int OESTE = 17;

    /** Localizacao: Noroeste
     * @see #NORTE
     * @see #OESTE
     * @see #LESTE
     * @see #SUDOESTE
     * @see #SUL
     * @see #SUDESTE
     * @see #NORDESTE
     */
    public static final int NOROESTE = 18;
    
    /**
     * One constraints object is shared by every add. GridBagLayout stores a copy at each add.
     * Fields an overload does not set keep the value left by the previous call.
     */
    private GridBagConstraints lo_grid = new GridBagConstraints();
    /**
     * The constructor does not add this panel to ao_ct. Callers place PanelGet() into the
     * container themselves.
     */
    private VeSPanel lo_painel = new VeSPanel();

    /** Convem o painel de layout ficar visivel antes do GridBagLayout criado
     * @param ao_ct Contexto do painel
     */
    public VBILayoutManager(Container ao_ct) {
        // Any earlier layout of ao_ct is replaced.
        ao_ct.setLayout(new BorderLayout());
        lo_painel.setLayout(new GridBagLayout());
    }
    
    /** Metodo padrao para inserir um componente
     * @param ao_componente Componente a ser posicionado no painel
     */
    public void add(Component ao_componente) {
        // This uses whatever the last overload left in lo_grid. Before any overload it uses the
        // GridBagConstraints defaults: relative position, zero weight, CENTER anchor, no fill.
        lo_painel.add(ao_componente, lo_grid);
    }
    
    /** Metodo padrao para inserir um componente especificando alguma localização ou constraint
     * em especial
     * @param ao_componente Componente a ser posicionado no painel
     * @param ao_constraint Forma de posicionamento
     */
    public void add(Component ao_componente, Object ao_constraint) {
        // The given constraint is used as is, and lo_grid is left untouched for later calls.
        lo_painel.add(ao_componente, ao_constraint);
    }
    
    /** Forma simplificada de posicionar um componente com dimensoes fora do padrao
     * @param ao_componente Componente a ser inserido no painel
     * @param an_coluna Localizacao horizontal do componente
     * @param an_linha Localizacao vertical do componente
     * @param an_distribuicao_linha Determinar a propagacao horizontal do componente
     * @param an_distribuicao_coluna Determinar a propagacao vertical do componente
     * @param an_comprimento Dimensao horizontal do componente
     * @param an_largura Dimensao vertical do componente
     */
    public void add(Component ao_componente, int an_coluna, int an_linha, double an_distribuicao_linha, double an_distribuicao_coluna, int an_comprimento, int an_largura) {
        // Pass RELATIVO (-1) to place the component right after the previous one instead of at a
        // fixed cell.
        lo_grid.gridx = an_coluna; // GridBagConstraints.RELATIVE
        lo_grid.gridy = an_linha; // GridBagConstraints.RELATIVE
        // Weights split extra space in proportion. With weights 1.0 and 3.0, 100 spare pixels go
        // 25 and 75. If every weight is 0, nothing grows.
        lo_grid.weightx = an_distribuicao_linha; // 0.0 ou número representativo [0.0-100.0]
        lo_grid.weighty = an_distribuicao_coluna; // 0.0 ou número representativo [0.0-100.0]
        // This overload forces NORTHWEST, BOTH and zero insets. They persist into later calls of
        // the overloads that set no anchor, fill or insets.
        lo_grid.anchor = GridBagConstraints.NORTHWEST; // constante da localização [Noroeste]
        lo_grid.fill = GridBagConstraints.BOTH; // none, both, horizontal, vertical [both]
        // Espaços exteriores no sentido anti-horario da localizacao
        // até 4 campos
        lo_grid.insets = new Insets(0, 0, 0, 0); // top, left, bottom e right
        // The padding is added to the minimum size. A minimum width of 80 with ipadx 20 gives at
        // least 100.
        lo_grid.ipadx = an_comprimento;
        lo_grid.ipady = an_largura;

        lo_painel.add(ao_componente, lo_grid); // Adiciona o componente ao PainelLayout
    }
    
    /** Forma simplificada de posicionar um componente com determinada bordas fora do padrao
     * @param ao_componente Componente a ser inserido no painel
     * @param an_coluna Localizacao horizontal do componente
     * @param an_linha Localizacao vertical do componente
     * @param an_distribuicao_linha Determinar a propagacao horizontal do componente
     * @param an_distribuicao_coluna Determinar a propagacao vertical do componente
     * @param an_espaco_campo_x Distancia horizontal do componente em relacao a ele
     * @param an_espaco_esquerda Distancia a esquerda da borda do componente aos demais (cerca)
     * @param an_espaco_campo_y Distancia vertical do componente em relacao a ele
     * @param an_espaco_direita Distancia a direita da borda do componente aos demais (cerca)
     * @param an_comprimento Dimensao horizontal do componente
     * @param an_largura Dimensao vertical do componente
     */
    public void add(Component ao_componente, int an_coluna, int an_linha, double an_distribuicao_linha, double an_distribuicao_coluna, int an_espaco_campo_x, int an_espaco_esquerda, int an_espaco_campo_y, int an_espaco_direita, int an_comprimento, int an_largura) {
        // This overload sets no anchor or fill. They stay as the previous call left them:
        // NORTHWEST/BOTH after the seven-argument overload, CENTER/none if no overload ran yet.
        lo_grid.gridx = an_coluna; // GridBagConstraints.RELATIVE
        lo_grid.gridy = an_linha; // GridBagConstraints.RELATIVE
        lo_grid.weightx = an_distribuicao_linha; // 0.0 ou número representativo [0.0-100.0]
        lo_grid.weighty = an_distribuicao_coluna; // 0.0 ou número representativo [0.0-100.0]
        // Espaços exteriores no sentido anti-horario da localizacao
        // até 4 campos
        lo_grid.insets = new Insets(an_espaco_campo_x, an_espaco_esquerda, an_espaco_campo_y, an_espaco_direita); // top, left, bottom e right
        // In the insets above, an_espaco_campo_x is the top and an_espaco_campo_y the bottom,
        // following the Insets order of top, left, bottom, right.
        lo_grid.ipadx = an_comprimento;
        lo_grid.ipady = an_largura;

        lo_painel.add(ao_componente, lo_grid); // Adiciona o componente ao PainelLayout
    }
    
    /** Forma simplificada de posicionar um componente com determinada bordas fora do padrao
     * @param ao_componente Componente a ser inserido no painel
     * @param an_coluna Localizacao horizontal do componente
     * @param an_linha Localizacao vertical do componente
     * @param an_distribuicao_linha Determinar a propagacao horizontal do componente
     * @param an_distribuicao_coluna Determinar a propagacao vertical do componente
     * @param an_localizacao Localizacao do componente no formato de constantes de LayoutManager
     * @param an_alcance Formato da propagacao (redimensionamento ou nao) fixando unicamente
     * em determinada dimensao
     * @param an_espaco_campo_x Distancia horizontal do componente em relacao a ele
     * @param an_espaco_esquerda Distancia a esquerda da borda do componente aos demais (cerca)
     * @param an_espaco_campo_y Distancia vertical do componente em relacao a ele
     * @param an_espaco_direita Distancia a direita da borda do componente aos demais (cerca)
     * @param an_comprimento Dimensao horizontal do componente
     * @param an_largura Dimensao vertical do componente
     */
    public void add(Component ao_componente, int an_coluna, int an_linha, double an_distribuicao_linha, double an_distribuicao_coluna, int an_localizacao, int an_alcance, int an_espaco_campo_x, int an_espaco_esquerda, int an_espaco_campo_y, int an_espaco_direita, int an_comprimento, int an_largura) {
        lo_grid.gridx = an_coluna; // GridBagConstraints.RELATIVE
        lo_grid.gridy = an_linha; // GridBagConstraints.RELATIVE
        lo_grid.weightx = an_distribuicao_linha; // 0.0 ou número representativo [0.0-100.0]
        lo_grid.weighty = an_distribuicao_coluna; // 0.0 ou número representativo [0.0-100.0]
        // The value is stored unchanged. NORTE through NOROESTE (11 to 18) work only because they
        // equal GridBagConstraints NORTH through NORTHWEST.
        lo_grid.anchor = an_localizacao; // constante da localização
        // SEM_ALCANCE 0, REDIMENSIONAR 1, HORIZONTAL 2 and VERTICAL 3 equal GridBagConstraints
        // NONE, BOTH, HORIZONTAL and VERTICAL.
        lo_grid.fill = an_alcance; // none, both, horizontal, vertical [both]
        // Espaços exteriores no sentido anti-horario da localizacao
        // até 4 campos
        lo_grid.insets = new Insets(an_espaco_campo_x, an_espaco_esquerda, an_espaco_campo_y, an_espaco_direita); // top, left, bottom e right
        lo_grid.ipadx = an_comprimento;
        lo_grid.ipady = an_largura;

        lo_painel.add(ao_componente, lo_grid); // Adiciona o componente ao PainelLayout
    }
    

    /** Forma simplificada de posicionar um componente com determinada bordas fora do padrao
     * @param ao_componente Componente a ser inserido no painel
     * @param an_coluna Localizacao horizontal do componente
     * @param an_linha Localizacao vertical do componente
     * @param an_distribuicao_linha Determinar a propagacao horizontal do componente
     * @param an_distribuicao_coluna Determinar a propagacao vertical do componente
     * @param an_comprimento_linha Numero de linhas que o componente ocupara no painel
     * @param an_comprimento_coluna Numero de colunas que o componente ocupara no painel
     * @param an_localizacao Localizacao do componente no formato de constantes de LayoutManager
     * @param an_alcance Formato da propagacao (redimensionamento ou nao) fixando unicamente
     * em determinada dimensao
     * @param an_espaco_campo_x Distancia horizontal do componente em relacao a ele
     * @param an_espaco_esquerda Distancia a esquerda da borda do componente aos demais (cerca)
     * @param an_espaco_campo_y Distancia vertical do componente em relacao a ele
     * @param an_espaco_direita Distancia a direita da borda do componente aos demais (cerca)
     * @param an_comprimento Dimensao horizontal do componente
     * @param an_largura Dimensao vertical do componente
     */
    public void add(Component ao_componente, int an_coluna, int an_linha, double an_distribuicao_linha, double an_distribuicao_coluna, int an_comprimento_linha, int an_comprimento_coluna, int an_localizacao, int an_alcance, int an_espaco_campo_x, int an_espaco_esquerda, int an_espaco_campo_y, int an_espaco_direita, int an_comprimento, int an_largura) {
        lo_grid.gridx = an_coluna; // GridBagConstraints.RELATIVE
        lo_grid.gridy = an_linha; // GridBagConstraints.RELATIVE
        lo_grid.weightx = an_distribuicao_linha; // 0.0 ou número representativo [0.0-100.0]
        lo_grid.weighty = an_distribuicao_coluna; // 0.0 ou número representativo [0.0-100.0]
        // Spans are set only in this overload and stay for all later adds. ULTIMO_COMPONENTE (0)
        // ends the row and RELATIVO (-1) makes the component next to last.
        lo_grid.gridheight = an_comprimento_linha;
        lo_grid.gridwidth = an_comprimento_coluna;
        lo_grid.anchor = an_localizacao; // constante da localização
        lo_grid.fill = an_alcance; // none, both, horizontal, vertical [both]
        // Espaços exteriores no sentido anti-horario da localizacao
        // até 4 campos
        lo_grid.insets = new Insets(an_espaco_campo_x, an_espaco_esquerda, an_espaco_campo_y, an_espaco_direita); // top, left, bottom e right
        lo_grid.ipadx = an_comprimento;
        lo_grid.ipady = an_largura;

        lo_painel.add(ao_componente, lo_grid); // Adiciona o componente ao PainelLayout
    }
    
    /** Painel com os componentes adicionados já formatados
     * @return Retorna o painel de layout preparado
     */
    public VeSPanel PanelGet() {
        // The same panel instance is returned on every call.
        return lo_painel;
    }
}
