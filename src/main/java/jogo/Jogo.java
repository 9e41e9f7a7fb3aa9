/*
 * Builds the main window and holds, as public fields, the widgets that the game panel and the
 * player read and write: the menu items, the character choice, the score labels and the progress
 * bars. The constructor sets up the menu bar, puts a Tela in the centre panel and stacks three
 * titled groups of legend/value pairs below it. The Tela is created before any label or bar below
 * it is assigned, so those fields are still null while its constructor runs. Novo and Cancelar
 * Jogo only reset a few widgets and flip the Tela's jogoAtivo and inicial flags; the round itself
 * then runs inside the Tela.
 */
package jogo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

/* Janela principal: menus, painel do jogo e os dados que a Tela exibe */
public class Jogo extends JFrame {

    /**
     * Holds the lowercase menu name of the character. The default "tux" matches the Tux radio
     * item, which is the one selected at start.
     */
    public String personagemEscolhido = "tux"; // Personagem da próxima rodada
    /**
     * Novo and Cancelar Jogo are public so that the Tela and the tests can read or toggle their
     * enabled state. Only one of them is enabled at a time.
     */
    public JMenuItem jMenuItemNovo, jMenuItemCancelarJogo;
    public JPanel jPanelTela; // Painel que contém a Tela
    /**
     * Values are kept as label text. jLabelPontos must always parse as an integer, because the
     * tests read it with Integer.parseInt.
     */
    public JLabel jLabelPontos, jLabelRecordeMax, jLabelVelocidadeJogador, jLabelDisparosJogador,
            jLabelPosiçãoJogador, jLabelPonteciaCanhao, jLabelVidaIJogador, jLabelEscudoDeForça,
            jLabelDuraçãoEscudoForça, jLabelQtdInimigosTela;
    /**
     * Five sets of four labels, one set for each enemy slot shown.
     */
    public JLabel jLabelPosiçãoVetor, jLabelVidaInimigo, jLabelVelocidade, jLabelPosiçãoInimigoXY,
            jLabelPosiçãoVetor1, jLabelVidaInimigo1, jLabelVelocidade1, jLabelPosiçãoInimigoXY1,
            jLabelPosiçãoVetor2, jLabelVidaInimigo2, jLabelVelocidade2, jLabelPosiçãoInimigoXY2,
            jLabelPosiçãoVetor3, jLabelVidaInimigo3, jLabelVelocidade3, jLabelPosiçãoInimigoXY3,
            jLabelPosiçãoVetor4, jLabelVidaInimigo4, jLabelVelocidade4, jLabelPosiçãoInimigoXY4;
    public JLabel jLabeAtivarChefao, jLabelVidaChefao, jLabelVelocidadeChefao, jLabelPosiçãoChefao;
    /**
     * Seven damage labels for each firing direction: straight, upper diagonal and lower diagonal.
     */
    public JLabel jLabelDanoCanhao1, jLabelDanoCanhao2, jLabelDanoCanhao3, jLabelDanoCanhao4,
            jLabelDanoCanhao5, jLabelDanoCanhao6, jLabelDanoCanhao7,
            jLabelDanoCanhaoDS1, jLabelDanoCanhaoDS2, jLabelDanoCanhaoDS3, jLabelDanoCanhaoDS4,
            jLabelDanoCanhaoDS5, jLabelDanoCanhaoDS6, jLabelDanoCanhaoDS7,
            jLabelDanoCanhaoDI1, jLabelDanoCanhaoDI2, jLabelDanoCanhaoDI3, jLabelDanoCanhaoDI4,
            jLabelDanoCanhaoDI5, jLabelDanoCanhaoDI6, jLabelDanoCanhaoDI7;
    /**
     * The maxima come from barra() below: 100 for vida, poder, velocidade and potência, and 500
     * for escudo and chefão. Jogador.gastarPoder treats a poder of 100 as a full bar.
     */
    public JProgressBar jProgressBarVida, jProgressBarPoder, jProgressBarVelocidade,
            jProgressBarPotenciaCanhao, jProgressBarVidaChefao, jProgressBarEscudoDeForça;
    private final Tela tela; // Painel do jogo

    public Jogo() {
        super("Jogo");
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        /* Menu Jogo */
        JMenu menuJogo = new JMenu("Jogo");
        jMenuItemNovo = menuJogo.add("Novo");
        jMenuItemNovo.addActionListener(e -> novoJogo());
        jMenuItemCancelarJogo = menuJogo.add("Cancelar Jogo");
        // Stays disabled until novoJogo starts a round.
        jMenuItemCancelarJogo.setEnabled(false);
        jMenuItemCancelarJogo.addActionListener(e -> cancelarJogo());

        /* Menu Personagem */
        JMenu menuPersonagem = new JMenu("Personagem");
        // The ButtonGroup keeps exactly one character selected at a time.
        ButtonGroup grupoPersonagem = new ButtonGroup();
        for (String nome : new String[]{"Tux", "Duke", "Puffy"}) {
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(nome, nome.equals("Tux"));
            // Only records the choice, e.g. "Duke" becomes "duke". A game already running keeps
            // its character.
            item.addActionListener(e -> personagemEscolhido = nome.toLowerCase());
            grupoPersonagem.add(item);
            menuPersonagem.add(item);
        }
        JMenuBar barraMenu = new JMenuBar();
        barraMenu.add(menuJogo);
        barraMenu.add(menuPersonagem);
        setJMenuBar(barraMenu);

        /* Painel do jogo */
        jPanelTela = new JPanel(new BorderLayout());
        // BorderLayout stretches the Tela over this 640x300 area, and pack() sizes the window from
        // it.
        jPanelTela.setPreferredSize(new Dimension(640, 300));
        // Passing this gives the Tela access to every public field of the frame.
        tela = new Tela(this);
        jPanelTela.add(tela);
        add(jPanelTela, BorderLayout.CENTER);

        /* Dados exibidos pela Tela */
        JPanel dados = new JPanel();
        // Y_AXIS stacks the three groups of data from top to bottom.
        dados.setLayout(new BoxLayout(dados, BoxLayout.Y_AXIS));
        add(dados, BorderLayout.SOUTH);

        // Eight grid columns hold four legend/value pairs per row.
        JPanel jogador = grupo(dados, "Jogador", 8);
        jLabelPontos = rotulo(jogador, "Pontos", "0");
        jLabelRecordeMax = rotulo(jogador, "Recorde", "0");
        jLabelVidaIJogador = rotulo(jogador, "Vida", "-");
        jLabelPosiçãoJogador = rotulo(jogador, "Posição", "-");
        jLabelVelocidadeJogador = rotulo(jogador, "Velocidade", "-");
        jLabelDisparosJogador = rotulo(jogador, "Disparos", "-");
        jLabelPonteciaCanhao = rotulo(jogador, "Potência", "-");
        jLabelEscudoDeForça = rotulo(jogador, "Escudo", "off");
        jLabelDuraçãoEscudoForça = rotulo(jogador, "Duração", "0");
        jLabelQtdInimigosTela = rotulo(jogador, "Inimigos", "0");
        jProgressBarVida = barra(jogador, "Vida", 100);
        jProgressBarPoder = barra(jogador, "Poder", 100);
        jProgressBarVelocidade = barra(jogador, "Velocidade", 100);
        jProgressBarPotenciaCanhao = barra(jogador, "Potência", 100);
        // Escudo and chefão bars run to 500, not 100.
        jProgressBarEscudoDeForça = barra(jogador, "Escudo", 500);
        jProgressBarVidaChefao = barra(jogador, "Chefão", 500);

        JPanel inimigos = grupo(dados, "Inimigos e chefão", 8);
        jLabelPosiçãoVetor = rotulo(inimigos, "Inimigo", "-");
        jLabelVidaInimigo = rotulo(inimigos, "Vida", "-");
        jLabelVelocidade = rotulo(inimigos, "Velocidade", "-");
        jLabelPosiçãoInimigoXY = rotulo(inimigos, "Posição", "-");
        jLabelPosiçãoVetor1 = rotulo(inimigos, "Inimigo", "-");
        jLabelVidaInimigo1 = rotulo(inimigos, "Vida", "-");
        jLabelVelocidade1 = rotulo(inimigos, "Velocidade", "-");
        jLabelPosiçãoInimigoXY1 = rotulo(inimigos, "Posição", "-");
        jLabelPosiçãoVetor2 = rotulo(inimigos, "Inimigo", "-");
        jLabelVidaInimigo2 = rotulo(inimigos, "Vida", "-");
        jLabelVelocidade2 = rotulo(inimigos, "Velocidade", "-");
        jLabelPosiçãoInimigoXY2 = rotulo(inimigos, "Posição", "-");
        jLabelPosiçãoVetor3 = rotulo(inimigos, "Inimigo", "-");
        jLabelVidaInimigo3 = rotulo(inimigos, "Vida", "-");
        jLabelVelocidade3 = rotulo(inimigos, "Velocidade", "-");
        jLabelPosiçãoInimigoXY3 = rotulo(inimigos, "Posição", "-");
        jLabelPosiçãoVetor4 = rotulo(inimigos, "Inimigo", "-");
        jLabelVidaInimigo4 = rotulo(inimigos, "Vida", "-");
        jLabelVelocidade4 = rotulo(inimigos, "Velocidade", "-");
        jLabelPosiçãoInimigoXY4 = rotulo(inimigos, "Posição", "-");
        jLabeAtivarChefao = rotulo(inimigos, "Chefão", "off");
        jLabelVidaChefao = rotulo(inimigos, "Vida", "-");
        jLabelVelocidadeChefao = rotulo(inimigos, "Velocidade", "-");
        jLabelPosiçãoChefao = rotulo(inimigos, "Posição", "-");

        // Fourteen columns give seven pairs per row, so R, DS and DI each fill one row.
        JPanel dano = grupo(dados, "Dano do canhão: reto (R), diagonal superior (DS), diagonal inferior (DI)", 14);
        jLabelDanoCanhao1 = rotulo(dano, "R1", "-");
        jLabelDanoCanhao2 = rotulo(dano, "R2", "-");
        jLabelDanoCanhao3 = rotulo(dano, "R3", "-");
        jLabelDanoCanhao4 = rotulo(dano, "R4", "-");
        jLabelDanoCanhao5 = rotulo(dano, "R5", "-");
        jLabelDanoCanhao6 = rotulo(dano, "R6", "-");
        jLabelDanoCanhao7 = rotulo(dano, "R7", "-");
        jLabelDanoCanhaoDS1 = rotulo(dano, "DS1", "-");
        jLabelDanoCanhaoDS2 = rotulo(dano, "DS2", "-");
        jLabelDanoCanhaoDS3 = rotulo(dano, "DS3", "-");
        jLabelDanoCanhaoDS4 = rotulo(dano, "DS4", "-");
        jLabelDanoCanhaoDS5 = rotulo(dano, "DS5", "-");
        jLabelDanoCanhaoDS6 = rotulo(dano, "DS6", "-");
        jLabelDanoCanhaoDS7 = rotulo(dano, "DS7", "-");
        jLabelDanoCanhaoDI1 = rotulo(dano, "DI1", "-");
        jLabelDanoCanhaoDI2 = rotulo(dano, "DI2", "-");
        jLabelDanoCanhaoDI3 = rotulo(dano, "DI3", "-");
        jLabelDanoCanhaoDI4 = rotulo(dano, "DI4", "-");
        jLabelDanoCanhaoDI5 = rotulo(dano, "DI5", "-");
        jLabelDanoCanhaoDI6 = rotulo(dano, "DI6", "-");
        jLabelDanoCanhaoDI7 = rotulo(dano, "DI7", "-");

        // pack() runs after every component is added, so the size covers all of them. Turning
        // resizing off then keeps the panel at that size.
        pack();
        setResizable(false);
        setLocationRelativeTo(null);
    }

    /* Cria um grupo de dados com título */
    private JPanel grupo(JPanel dados, String titulo, int colunas) {
        // Zero rows lets GridLayout add rows as needed. The 6 is the horizontal gap in pixels.
        JPanel grupo = new JPanel(new GridLayout(0, colunas, 6, 0));
        grupo.setBorder(BorderFactory.createTitledBorder(titulo));
        dados.add(grupo);
        return grupo;
    }

    /* Adiciona uma legenda e o rótulo com o valor */
    private JLabel rotulo(JPanel grupo, String legenda, String valor) {
        // Each call fills two adjacent cells, legend first and value second. Only the value label
        // is returned, since only it changes later.
        grupo.add(new JLabel(legenda));
        JLabel rotulo = new JLabel(valor);
        grupo.add(rotulo);
        return rotulo;
    }

    /* Adiciona uma legenda e a barra de progresso */
    private JProgressBar barra(JPanel grupo, String legenda, int maximo) {
        grupo.add(new JLabel(legenda));
        // The bar's range is 0 to maximo, with the value starting at 0.
        JProgressBar barra = new JProgressBar(0, maximo);
        barra.setPreferredSize(new Dimension(70, 14));
        grupo.add(barra);
        return barra;
    }

    /* Inicia um novo jogo: a Tela cria a rodada no próximo desenho */
    private void novoJogo() {
        // The record label is left alone, so the high score carries over from round to round.
        jLabelPontos.setText("0");
        jProgressBarVida.setValue(100);
        jProgressBarPoder.setValue(0);
        // These flags are set before repaint(), so the next paint already sees a new round to
        // build.
        tela.jogoAtivo = true;
        tela.inicial = true;
        // Disabling Novo keeps a second round from being started while one is running.
        jMenuItemNovo.setEnabled(false);
        jMenuItemCancelarJogo.setEnabled(true);
        // The focus request sends arrow, space, E and B keystrokes to the Tela's key listener.
        tela.requestFocusInWindow();
        tela.repaint();
    }

    /* Encerra o jogo como uma derrota: a Tela trata o fim de jogo */
    private void cancelarJogo() {
        // The menu items are not toggled here. The cancel test expects them to be swapped back
        // only after the next frame is painted.
        jProgressBarVida.setValue(0);
        tela.jogoAtivo = false;
    }

    public static void main(String[] args) {
        // The frame is built and shown on the event dispatch thread.
        SwingUtilities.invokeLater(() -> new Jogo().setVisible(true));
    }
}
