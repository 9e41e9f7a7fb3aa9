/*
 * Plays rounds of the game headlessly on the event dispatch thread. Each test clicks the same menu
 * items a player would, paints the Tela into an offscreen image to run one frame, calls its
 * actionPerformed directly for each timer cycle, and sends synthetic key events to its first key
 * listener. Assertions read the frame's public labels and bars and the Tela's inimigos and chefoes
 * lists. Some compare single pixels with the top-left pixel of a resource image. Many expected
 * numbers come from Jogador's rules: speed 2, three straight shots, damage 10 + 10 × potência, and
 * a full power bar of 100.
 */
package jogo;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import objetos.CanhaoDePlasma;
import objetos.Chefao;
import objetos.Inimigo;

/* Cada teste joga uma rodada na fila de eventos, onde o Timer da Tela não interfere */
class JogoTest {

    private Jogo jogo;
    private Tela tela;
    /**
     * Half the panel height, taken right after construction. The tests expect the player to start
     * at (10, meio).
     */
    private int meio; // Altura em que o jogador começa

    /**
     * invokeAndWait wraps any failure in InvocationTargetException. Rethrowing the cause makes an
     * assertion failure surface as itself.
     */
    private static void naFila(Runnable passos) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(passos);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @AfterEach
    void fechar() throws Throwable {
        // Disposes of the frame on the event thread, so no window is left over from one test to
        // the next.
        naFila(() -> jogo.dispose());
    }

    /* Escolhe o personagem (0 Tux, 1 Duke, 2 Puffy) e clica em Novo; o desenho cria a rodada */
    private void novoJogo(int personagem) {
        jogo = new Jogo();
        // The Tela is the only child added to jPanelTela, so it sits at index 0.
        tela = (Tela) jogo.jPanelTela.getComponent(0);
        meio = tela.getHeight() / 2;
        // Menu 1 is Personagem, and its items are in the order Tux, Duke, Puffy.
        jogo.getJMenuBar().getMenu(1).getItem(personagem).doClick();
        jogo.jMenuItemNovo.doClick();
        // The round is built during the first paint after Novo, so this frame must come before any
        // check.
        quadro();
    }

    private BufferedImage quadro() {
        BufferedImage imagem = new BufferedImage(tela.getWidth(), tela.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Calls paint synchronously into the image, which runs one frame of the Tela's drawing.
        tela.paint(imagem.getGraphics());
        return imagem;
    }

    private void passos(int ciclos) {
        for (int i = 0; i < ciclos; i++) {
            // A null event is enough to make the Tela run one cycle.
            tela.actionPerformed(null);
        }
    }

    private void tecla(int codigo, boolean pressionada) {
        // The listener is called directly, so keyboard focus plays no part in the tests.
        KeyListener ouvinte = tela.getKeyListeners()[0];
        KeyEvent e = new KeyEvent(tela, pressionada ? KEY_PRESSED : KEY_RELEASED, 0, 0, codigo, CHAR_UNDEFINED);
        if (pressionada) {
            ouvinte.keyPressed(e);
        } else {
            ouvinte.keyReleased(e);
        }
    }

    /**
     * Firing and power keys act on press. For the arrows, the release sets dx or dy back to 0, so
     * the player moves no further.
     */
    private void tecla(int codigo) {
        tecla(codigo, true);
        tecla(codigo, false);
    }

    private Inimigo inimigoEm(int x, int y) {
        // Speed 1 keeps the enemy almost still for short checks.
        Inimigo inimigo = new Inimigo("/imagens/joaninha.png", tela, x, y, 1);
        tela.inimigos.add(inimigo);
        return inimigo;
    }

    /* Rodada de Tux sem inimigos na tela */
    private void rodadaVazia() {
        novoJogo(0);
        tela.inimigos.clear();
    }

    /* Um inimigo encosta no jogador com esse placar; o contato faz mais um ponto */
    private void contato(String pontos) {
        // The enemy is placed on the player's starting point, so one cycle registers contact. For
        // example, "49" becomes 50 after the contact.
        jogo.jLabelPontos.setText(pontos);
        inimigoEm(10, meio);
        passos(1);
    }

    private static int valor(JLabel rotulo) {
        return Integer.parseInt(rotulo.getText());
    }

    private static int cor(String imagem) {
        try {
            // Reads the image's top-left pixel, which the frame checks compare against.
            return ImageIO.read(Tela.class.getResource("/imagens/" + imagem + ".png")).getRGB(0, 0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    void inicioMostraTelaEMenus() throws Throwable {
        // main only queues creation. naFila runs later on the same queue, so the frame already
        // exists when it is searched for.
        Jogo.main(new String[0]);
        naFila(() -> {
            for (Frame janela : Frame.getFrames()) {
                if (janela instanceof Jogo && janela.isVisible()) {
                    jogo = (Jogo) janela;
                }
            }
            assertInstanceOf(Tela.class, jogo.jPanelTela.getComponent(0));
            assertTrue(jogo.jMenuItemNovo.isEnabled());
            assertFalse(jogo.jMenuItemCancelarJogo.isEnabled());
        });
    }

    @Test
    void novoJogoComCadaPersonagem() throws Throwable {
        naFila(() -> {
            String[] imagens = {"tux", "duke", "puffy"};
            for (int i = 0; i < imagens.length; i++) {
                novoJogo(i);
                // The pixel (11, meio + 1) lies inside the player image drawn at (10, meio).
                assertEquals(cor(imagens[i]), quadro().getRGB(11, meio + 1));
                assertEquals("10," + meio, jogo.jLabelPosiçãoJogador.getText());
                assertTrue(tela.inimigos.size() >= 1 && tela.inimigos.size() <= 4);
                for (Inimigo inimigo : tela.inimigos) {
                    assertTrue(inimigo.getX() > tela.getWidth() - 10);
                }
                assertFalse(jogo.jMenuItemNovo.isEnabled());
                assertTrue(jogo.jMenuItemCancelarJogo.isEnabled());
                jogo.dispose();
            }
        });
    }

    @Test
    void setasMovemEParamNaBorda() throws Throwable {
        naFila(() -> {
            rodadaVazia();
            tecla(VK_RIGHT, true);
            passos(1);
            quadro();
            // One cycle at speed 2 moves x from 10 to 12. The label is read after a frame is
            // painted.
            assertEquals("12," + meio, jogo.jLabelPosiçãoJogador.getText());
            tecla(VK_UP, true);
            passos(1000);
            // mover clamps x to the panel width minus the image width, so the expected edge
            // implies a 40-pixel-wide image.
            int borda = tela.getWidth() - 40;
            quadro();
            assertEquals(borda + ",0", jogo.jLabelPosiçãoJogador.getText());
            tecla(VK_RIGHT, false);
            tecla(VK_UP, false);
            tecla(VK_LEFT, true);
            passos(1);
            tecla(VK_LEFT, false);
            passos(5);
            quadro();
            // Only the single cycle with left held moves the player, by 2 pixels. The five cycles
            // after the release leave it where it is.
            assertEquals((borda - 2) + ",0", jogo.jLabelPosiçãoJogador.getText());
        });
    }

    @Test
    void disparosRespeitamLimiteEAbatemInimigo() throws Throwable {
        naFila(() -> {
            rodadaVazia();
            for (int i = 0; i < 5; i++) {
                tecla(VK_SPACE);
            }
            passos(1);
            // Only three of the five presses fire, because numeroDeTiros is 3, and each shot deals
            // 10 + 10 × 0 = 10. The diagonal limits start at 0, so DS1 stays "-".
            assertEquals("10", jogo.jLabelDanoCanhao3.getText());
            assertEquals("-", jogo.jLabelDanoCanhao4.getText());
            assertEquals("-", jogo.jLabelDanoCanhaoDS1.getText());
            passos(200); // os tiros saem da tela

            Inimigo alvo = inimigoEm(100, meio);
            tecla(VK_SPACE);
            passos(20);
            // The enemy starts with 20 life, so one shot leaves 10. The second shot kills it,
            // adding 1 point and 5 power.
            assertEquals(10, alvo.vidaInimigo);
            tecla(VK_SPACE);
            passos(20);
            assertEquals(1, valor(jogo.jLabelPontos));
            assertEquals(5, jogo.jProgressBarPoder.getValue());
            assertFalse(tela.inimigos.contains(alvo));
            // A replacement enemy is expected, so the list is not left empty.
            assertFalse(tela.inimigos.isEmpty());

            inimigoEm(100, meio);
            tecla(VK_SPACE);
            tecla(VK_SPACE);
            // Both shots leave from the same spot and hit in the same cycle. The kill must still
            // count only once.
            passos(20); // dois tiros abatem o inimigo no mesmo ciclo: um ponto só
            assertEquals(2, valor(jogo.jLabelPontos));
            assertEquals(10, jogo.jProgressBarPoder.getValue());
        });
    }

    @Test
    void golpesTiramVidaAteOFimDeJogo() throws Throwable {
        naFila(() -> {
            rodadaVazia();
            for (int i = 0; i < 60; i++) {
                jogo.jProgressBarVida.setValue(100);
                tela.inimigos.clear();
                contato("0");
                // Repeated 60 times, because the replacement that refills an emptied list may not
                // be deterministic.
                assertFalse(tela.inimigos.isEmpty(), "tocar o último inimigo esvazia a tela");
            }
            jogo.jProgressBarVida.setValue(100);
            tela.inimigos.clear();
            contato("49");
            // A contact costs 25 life, and the 50th point starts the boss fight.
            assertEquals(75, jogo.jProgressBarVida.getValue());
            assertEquals(50, valor(jogo.jLabelPontos));

            Inimigo atirador = inimigoEm(600, 0);
            // The laser starts just right of the player. One cycle does not reach it, but six
            // frames at 1 pixel each do.
            atirador.canhaoInimigo.add(new CanhaoDePlasma("/imagens/laseri.png", tela, 55, meio + 5, 1));
            passos(1);
            assertEquals(75, jogo.jProgressBarVida.getValue());
            for (int i = 0; i < 6; i++) {
                quadro(); // o laser anda para a esquerda até o jogador
            }
            passos(1);
            // An enemy laser costs 10 life, so 75 becomes 65.
            assertEquals(65, jogo.jProgressBarVida.getValue());

            tela.chefoes.get(0).canhaoChefao1.add(new CanhaoDePlasma("/imagens/plasmac.png", tela, 20, meio + 5, 1));
            passos(1);
            // A boss shot costs 20 life, so 65 becomes 45.
            assertEquals(45, jogo.jProgressBarVida.getValue());

            // A second boss placed over the player is expected to take the remaining life to 0.
            tela.chefoes.add(new Chefao("/imagens/chefao.png", tela, 0, meio - 50, 1));
            passos(1);
            assertEquals(0, jogo.jProgressBarVida.getValue());
            quadro();
            // The next frame is expected to end the round, store 50 as the record and swap the
            // menu items back.
            assertEquals("50", jogo.jLabelRecordeMax.getText());
            assertTrue(jogo.jMenuItemNovo.isEnabled());
            assertFalse(jogo.jMenuItemCancelarJogo.isEnabled());
        });
    }

    @Test
    void aCadaSeisPontosInimigosAceleramAtiramMaisECaiPowerUp() throws Throwable {
        naFila(() -> {
            rodadaVazia();
            for (int i = 0; i < 4; i++) {
                inimigoEm(600, 0);
            }
            // Four far-away enemies keep the list full. Reaching 6 points is expected to speed up
            // the newest enemy to 2.
            contato("5"); // o sexto ponto derruba um power-up sobre o jogador
            Inimigo novo = tela.inimigos.get(tela.inimigos.size() - 1);
            assertEquals(2, novo.velocidadeInimigo);
            quadro(); // o power-up flutua para a esquerda
            int cor = quadro().getRGB(9, meio + 1);
            // Either power-up kind is accepted, because which one drops is not fixed.
            assertTrue(cor == cor("velocidade") || cor == cor("potencia"));

            int maximo = 0;
            for (int i = 0; i < 3000; i++) {
                quadro();
                for (Inimigo inimigo : tela.inimigos) {
                    maximo = Math.max(maximo, inimigo.canhaoInimigo.size());
                }
            }
            // Over 3000 frames, no enemy is expected to have more than three shots on screen.
            assertEquals(3, maximo);
        });
    }

    @Test
    void powerUpsMelhoramOJogadorAteABarraEncher() throws Throwable {
        naFila(() -> {
            rodadaVazia();
            jogo.jProgressBarPotenciaCanhao.setValue(100); // só a velocidade pode cair
            contato("5"); // o sexto ponto derruba um power-up sobre o jogador
            passos(1);
            quadro();
            // One pickup is expected to add 25 to the velocity bar and raise the speed from 2 to
            // 3.
            assertEquals(25, jogo.jProgressBarVelocidade.getValue());
            assertEquals("3", jogo.jLabelVelocidadeJogador.getText());

            jogo.jProgressBarPotenciaCanhao.setValue(0);
            jogo.jProgressBarVelocidade.setValue(100); // só a potência pode cair
            contato("5");
            passos(1);
            quadro();
            assertEquals(25, jogo.jProgressBarPotenciaCanhao.getValue());
            // A cannon pickup is expected to raise the straight limit from 3 to 4 and potência to
            // 1, and to allow diagonal shots.
            assertEquals("4", jogo.jLabelDisparosJogador.getText());
            assertEquals("1", jogo.jLabelPonteciaCanhao.getText());
            tecla(VK_SPACE);
            // The shots leave from (10 + 40, meio + 15), so the player image is 30 pixels tall.
            // With shot speed 5 over 10 cycles they move 50 pixels.
            passos(10); // tiros a 5 pixels por ciclo, a partir de (50, meio + 15)
            BufferedImage tiros = quadro();
            // The diagonals end at x = 100 and y = meio + 15 ∓ 50. The checked pixels lie one
            // pixel inside each shot.
            assertEquals(cor("plasmac"), tiros.getRGB(101, meio - 34));
            assertEquals(cor("plasmac"), tiros.getRGB(101, meio + 66));
            // Damage is 10 + 10 × 1 = 20 in all three directions.
            assertEquals("20", jogo.jLabelDanoCanhao1.getText());
            assertEquals("20", jogo.jLabelDanoCanhaoDS1.getText());
            assertEquals("20", jogo.jLabelDanoCanhaoDI1.getText());

            jogo.jProgressBarPotenciaCanhao.setValue(75);
            contato("5");
            jogo.jProgressBarPotenciaCanhao.setValue(100);
            passos(1);
            quadro();
            // The bar is filled before the dropped power-up is collected, so potência is expected
            // to stay at 1.
            assertEquals("1", jogo.jLabelPonteciaCanhao.getText());
        });
    }

    @Test
    void chefaoApareceSobeDesceEMorre() throws Throwable {
        naFila(() -> {
            rodadaVazia();
            contato("49");
            assertEquals(500, jogo.jProgressBarVidaChefao.getValue());
            Chefao chefao = tela.chefoes.get(0);
            int menor = chefao.getY(), maior = chefao.getY();
            for (int i = 0; i < 300; i++) {
                quadro();
                menor = Math.min(menor, chefao.getY());
                maior = Math.max(maior, chefao.getY());
            }
            assertEquals(0, menor);
            // The boss moves between 0 and the panel height minus its image height, so a
            // 150-pixel-tall image is implied.
            assertEquals(tela.getHeight() - 150, maior);
            assertEquals("on", jogo.jLabeAtivarChefao.getText());
            tela.inimigos.clear();
            chefao.canhaoChefao1.clear();
            chefao.canhaoChefao2.clear();
            // The enemies and boss shots are cleared so that nothing hurts the player during the
            // shooting.
            chefao.canhaoChefao3.clear();

            tecla(VK_SPACE);
            passos(120);
            assertEquals(490, jogo.jProgressBarVidaChefao.getValue());
            chefao.vidaChefao = 10;
            tecla(VK_SPACE);
            passos(120);
            assertTrue(tela.chefoes.isEmpty());
            // A boss kill is expected to add 10 points to the 50.
            assertEquals(60, valor(jogo.jLabelPontos));
            assertEquals("off", jogo.jLabeAtivarChefao.getText());
        });
    }

    @Test
    void escudoProtegeSoComBarraCheiaEAcaba() throws Throwable {
        naFila(() -> {
            novoJogo(1);
            tela.inimigos.clear();
            jogo.jProgressBarPoder.setValue(95);
            tecla(VK_E);
            inimigoEm(10, meio);
            passos(1);
            // At 95 power the E key does nothing, because gastarPoder needs exactly a full bar.
            // The contact costs the usual 25.
            assertEquals(75, jogo.jProgressBarVida.getValue());

            jogo.jProgressBarPoder.setValue(100);
            tecla(VK_E);
            assertEquals(0, jogo.jProgressBarPoder.getValue());
            tela.inimigos.clear();
            inimigoEm(10, meio);
            passos(1);
            // With the shield on, a contact costs no life.
            assertEquals(75, jogo.jProgressBarVida.getValue());
            assertEquals(cor("dukeescudo"), quadro().getRGB(11, meio + 1));
            assertEquals("on", jogo.jLabelEscudoDeForça.getText());
            for (int i = 0; i < 498; i++) {
                quadro();
            }
            // After about 500 frames, the length of the shield bar's range, the shield is expected
            // to be off and the normal image back.
            assertEquals("off", jogo.jLabelEscudoDeForça.getText());
            tela.inimigos.clear();
            assertEquals(cor("duke"), quadro().getRGB(11, meio + 1));
        });
    }

    @Test
    void bombaDestroiTodosOsInimigos() throws Throwable {
        naFila(() -> {
            novoJogo(0);
            List<Inimigo> antigos = new ArrayList<>(tela.inimigos);
            jogo.jProgressBarPoder.setValue(100);
            tecla(VK_B);
            assertEquals(0, jogo.jProgressBarPoder.getValue());
            quadro();
            assertEquals(antigos.size(), valor(jogo.jLabelPontos));
            // Each enemy destroyed by the bomb gives 1 point and 5 power, counted from the emptied
            // bar.
            assertEquals(5 * antigos.size(), jogo.jProgressBarPoder.getValue());
            assertFalse(tela.inimigos.isEmpty());
            // Every enemy afterwards must be a new one.
            assertTrue(Collections.disjoint(antigos, tela.inimigos));

            contato("49"); // o chefão aparece aos 50 pontos
            jogo.jLabelPontos.setText("99");
            tela.inimigos.clear();
            inimigoEm(600, 0);
            jogo.jProgressBarPoder.setValue(100);
            tecla(VK_B);
            quadro(); // a bomba chega aos 100 pontos com o chefão vivo
            // The boss is expected to survive the bomb, even though the score reaches 100 during
            // it.
            assertEquals(1, tela.chefoes.size());
            assertEquals(cor("chefao"), quadro().getRGB(tela.getWidth() - 100, tela.chefoes.get(0).getY() + 10));
        });
    }

    @Test
    void cancelarEncerraOJogoENovoRecomeca() throws Throwable {
        naFila(() -> {
            novoJogo(0);
            jogo.jLabelRecordeMax.setText("7");
            jogo.jLabelPontos.setText("3");
            jogo.jMenuItemCancelarJogo.doClick();
            BufferedImage fim = quadro();
            boolean mensagem = false;
            for (int x = 0; x < fim.getWidth(); x++) {
                mensagem |= fim.getRGB(x, meio - 5) != fim.getRGB(0, 0);
            }
            assertTrue(mensagem, "Fim de Jogo! não aparece");
            assertTrue(tela.inimigos.isEmpty());
            // The score of 3 is below the record of 7, so the record stays.
            assertEquals("7", jogo.jLabelRecordeMax.getText());
            assertTrue(jogo.jMenuItemNovo.isEnabled());
            assertFalse(jogo.jMenuItemCancelarJogo.isEnabled());

            jogo.jMenuItemNovo.doClick();
            quadro();
            assertEquals("0", jogo.jLabelPontos.getText());
            assertEquals(100, jogo.jProgressBarVida.getValue());
            assertFalse(tela.inimigos.isEmpty());
        });
    }

    @Test
    void inimigoQueSaiPelaEsquerdaVoltaPelaDireita() throws Throwable {
        naFila(() -> {
            rodadaVazia();
            Inimigo inimigo = inimigoEm(-35, 0);
            quadro();
            // One frame moves x from -35 to -36. That puts the enemy's right edge at or past 0, so
            // it wraps back to x equal to the panel width.
            assertEquals(tela.getWidth(), inimigo.getX());
        });
    }
}
