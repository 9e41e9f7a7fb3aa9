package jogo;

import abstrata.Jogador;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Random;

import javax.swing.JPanel;
import javax.swing.Timer;

import objetos.CanhaoDePlasma;
import objetos.Chefao;
import objetos.Duke;
import objetos.Inimigo;
import objetos.PotenciaCanhaoDePlasma;
import objetos.Puffy;
import objetos.Tux;
import objetos.Velocidade;

/**
 * Game panel. paint draws the frame and also advances enemies, boss, power-ups and the shield
 * timer, while actionPerformed moves the player and their shots and checks collisions. Score, life
 * and bar values are kept in Jogo's labels and progress bars.
 */
public class Tela extends JPanel implements ActionListener {

    private Timer timer; //Timer
    private Random r; // Gerador randômico de número
    public boolean jogoAtivo; // Ativa o jogo
    public boolean inicial; // Ativa o jogo inicial
    private Jogo pai; // Frame
    private Jogador personagemPrincipal; // Nave do jogador
    private boolean ativarChefao; // Indica se o chefão está ativo
    public ArrayList<Inimigo> inimigos; // lista com todos os inimigos criados
    public ArrayList<Chefao> chefoes; // lista com todos os chefões criados
    public CanhaoDePlasma canhaodeplasma; // Canhão de plasma
    private int quantidadeInimigos; // Quantidade de inimigos na tela por vez
    /**
     * This rises by 1 at each difficulty step and is passed to each new enemy and boss.
     */
    private int velocidadeInimigo = 1; // Velocidade inicial dos inimigos, ela irá aumentar em vários valores conforme a dificuldade
    private int tempoDoJogo; // Contador para que o inimigo dispare
    private int tempoDoChefao; // Contador do chefão
    private float duracaoEscudoForca = 0; // Duração do escudo de força, que deixa o jogador invulnerável
    private int quantidadeDeTirosInimigo = 2; // O número de tiros que eles disparam
    private ArrayList<Velocidade> velocidade; // Lista com todos os power-ups de velocidade
    private ArrayList<PotenciaCanhaoDePlasma> potenciacanhao; // Lista com todos os power-ups de potência
    private boolean powerupVelocidade = false; // Indica se o power-up de velocidade está dentro do painel
    private boolean powerupPotenciaCanhao = false; // Indica se power-up de potência está dentro painel 

    public Tela(Jogo p) {
        pai = p;
        tempoDoJogo = 0;
        tempoDoChefao = 0;
        r = new Random();
        jogoAtivo = true;
        inicial = false; // novo jogo não ocorre enquanto o mesmo não for iniciado 
        /*Ajusta o painel */
        addKeyListener(new TratadorEventoTeclado()); // Configurado para espera eventos de teclado.
        setFocusable(true); // permite que o painel receba o foco
        setBackground(Color.black); // fundo preto
        setDoubleBuffered(true); // double buffer
        // The Swing Timer fires on the event dispatch thread every 10 ms (about 100 ticks per
        // second), so actionPerformed and paint never run at the same time.
        timer = new Timer(10, this); // Velocidade do timer
        timer.start(); // Inicia o timer
        inimigos = new ArrayList<>();
        chefoes = new ArrayList<>();
        velocidade = new ArrayList<>();
        potenciacanhao = new ArrayList<>();
        ativarChefao = false;
    }

    public void novaRodada() {
        int px = 10;
        // The player starts 10 px from the left at half the panel height, so the panel must
        // already be laid out or py is 0.
        int py = this.getHeight() / 2;
        /* Cria o personagem principal na tela */
        if (pai.personagemEscolhido.equals("tux")) {
            personagemPrincipal = new Tux("/imagens/tux.png", this, px, py, pai);
        } else if (pai.personagemEscolhido.equals("duke")) {
            personagemPrincipal = new Duke("/imagens/duke.png", this, px, py, pai);
        } else if (pai.personagemEscolhido.equals("puffy")) {
            personagemPrincipal = new Puffy("/imagens/puffy.png", this, px, py, pai);
        }
        // nextInt(5) yields 0..4 and 0 is raised to 1, so the first wave has 1 to 4 enemies, with
        // 1 twice as likely as each other count (2 in 5).
        quantidadeInimigos = r.nextInt(5); // Sorteia de 0 a 4 inimigos na tela
        if (quantidadeInimigos == 0) {
            quantidadeInimigos += 1;
        } // Ele altera a quantidade de inimigos para 1 se caso sair o número 0
        criarInimigos(quantidadeInimigos);
        // The shield counter is reset so a new round never starts partway through an old shield.
        duracaoEscudoForca = 0;
    }

    /* Este método desenha todos os objetos na tela */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        Graphics2D g2d = (Graphics2D) g;
        if (jogoAtivo) {
            // Setting inicial from outside asks for a new round at the next paint. It is cleared
            // at once so the round is built only once.
            if (inicial) {
                novaRodada();
                inicial = false; // inicializa o jogo
            }
            /* Exibe o personagem principal na tela */
            if (personagemPrincipal != null) {
                pai.jLabelVelocidadeJogador.setText("" + personagemPrincipal.velocidadePersonagem); // Exibe a velocidade de movimentação do personagem constantemente
                pai.jLabelDisparosJogador.setText("" + personagemPrincipal.numeroDeTiros); // Exibe o número de tiros do personagem
                pai.jLabelPosiçãoJogador.setText("" + personagemPrincipal.getX() + "," + personagemPrincipal.getY()); // Exibe o numero dos eixos x e y no painel
                pai.jLabelPonteciaCanhao.setText("" + personagemPrincipal.potenciaCanhao); // Exibe a potência do personagem
                pai.jLabelVidaIJogador.setText("" + pai.jProgressBarVida.getValue()); // Constatemente exibe a vida do personagem

                // Both counters advance once per paint, not once per timer tick. Swing may merge
                // several repaint requests into one paint, so everything driven from here (firing
                // rolls, enemy, boss and power-up movement, shield time) runs at the paint rate,
                // which can be slower than the 10 ms timer.
                tempoDoJogo = (tempoDoJogo + 1) % 100; // Tempo do jogo para que os inimigos na tela dispare
                tempoDoChefao = (tempoDoChefao + 1) % 100; // Contador do chefão

                g2d.drawImage(personagemPrincipal.getImagem(), personagemPrincipal.getX(), personagemPrincipal.getY(), this); // Imagem do personagem

                ArrayList<CanhaoDePlasma> cp = personagemPrincipal.obterCanhao(); // Lista que reconhece todo o tiro vindo do personagem principal
                ArrayList<CanhaoDePlasma> cp1 = personagemPrincipal.obterCanhao1(); // Lista que reconhece todo o tiro vindo do personagem principal e que se direciona para cima
                ArrayList<CanhaoDePlasma> cp2 = personagemPrincipal.obterCanhao2(); // Lista que reconhece todo o tiro vindo do personagem principal e que se vai para baixo

                /* Desenha cada canhão de plasma disparado na tela*/
                for (CanhaoDePlasma c : cp) {
                    g2d.drawImage(c.getImagem(), c.getX(), c.getY(), this);
                }

                /* Desenha cada canhão de plasma diagonal superior disparado na tela*/
                for (CanhaoDePlasma c1 : cp1) {
                    g2d.drawImage(c1.getImagem(), c1.getX(), c1.getY(), this);
                }

                /* Desenha cada canhão de plasma diagonal inferior disparado na tela*/
                for (CanhaoDePlasma c2 : cp2) {
                    g2d.drawImage(c2.getImagem(), c2.getX(), c2.getY(), this);
                }

                /* Exibe todo o chefão na tela e todas propriedade deste a partir de 50 pontos */
                if (ativarChefao) {
                    // Shots leaving the panel are collected and removed after the loops, because
                    // removing from an ArrayList while a for-each walks it throws
                    // ConcurrentModificationException. The same collect-then-remove pattern is
                    // used throughout this class.
                    ArrayList<CanhaoDePlasma> vetorRemoverTiroChefao = new ArrayList<>(); // Cria um vetor que irá remover os tiros do chefão quando eles não estão no painel
                    /* Desenha cada chefão */
                    for (Chefao boss : chefoes) {
                        // The labels are rewritten for every boss, so with more than one the last
                        // boss in the list is what they show.
                        pai.jLabeAtivarChefao.setText("on");
                        pai.jLabelVidaChefao.setText("" + boss.vidaChefao); // A vida do chefão é exibida
                        pai.jLabelVelocidadeChefao.setText("" + boss.velocidadeChefao); // A velocidade do chefão é exibida
                        pai.jLabelPosiçãoChefao.setText("" + boss.getX() + "," + boss.getY()); // Exibe a posição do chefão no painel
                        g2d.drawImage(boss.getImagem(), boss.getX(), boss.getY(), this); // Desenha o chefão
                        /* A capacidade máxima de tiros que estão em um vetor é de 5. O momento do disparo é aleatório.
                         O canhão de plasma dele é totalmente direcionado para esquerda*/
                        if (boss.canhaoChefao1.size() < 5 && tempoDoJogo == r.nextInt(100)) { 
                            // Boss shots move at the boss speed plus 2. The three cannons start at
                            // different heights (+50, +100, +0) from the boss's top edge.
                            boss.canhaoChefao1.add(new CanhaoDePlasma("/imagens/plasmac.png", this, (boss.getX() - 10), (boss.getY() + 50), (boss.velocidadeChefao + 2)));
                        }
                        /* A capacidade máxima de tiros que estão em um vetor é de 5. O momento do disparo é aleatório.
                         O canhão de plasma dele é totalmente direcionado para esquerda */
                        if (boss.canhaoChefao2.size() < 5 && tempoDoJogo == r.nextInt(100)) {
                            boss.canhaoChefao2.add(new CanhaoDePlasma("/imagens/plasmac.png", this, boss.getX(), (boss.getY() + 100), (boss.velocidadeChefao + 2)));
                        }
                        /* A capacidade máxima de tiros que estão em um vetor é de 5. O momento do disparo é aleatório.
                         O canhão de plasma dele é totalmente direcionado para esquerda */
                        if (boss.canhaoChefao3.size() < 5 && tempoDoJogo == r.nextInt(100)) {
                            boss.canhaoChefao3.add(new CanhaoDePlasma("/imagens/plasmac.png", this, boss.getX(), (boss.getY()), (boss.velocidadeChefao + 2)));
                        }
                        /* Desenha todos os canhões de plasma do primeiro canhão que foram disparados na tela.
                         Se os canhões estiverem dentro do painel, continuem disparando tiros. Se tiverem fora do painel, serão removidos */
                        for (CanhaoDePlasma cC : boss.canhaoChefao1) {
                            g2d.drawImage(cC.getImagem(), cC.getX(), cC.getY(), this);
                            if (cC.visibilidadeTiro()) {
                                // Enemy and boss shots pass false here, while the player's shots
                                // in actionPerformed pass true.
                                cC.dispararCanhaoDePlasma(false);
                            } else {
                                vetorRemoverTiroChefao.add(cC);
                            }
                        }
                        /* Desenha todos os canhões de plasma do segundo canhão que foram disparados na tela.
                         Se os canhões estiverem dentro do painel, continuem disparando tiros. Se tiverem fora do painel, serão removidos */
                        for (CanhaoDePlasma cC : boss.canhaoChefao2) {
                            g2d.drawImage(cC.getImagem(), cC.getX(), cC.getY(), this);
                            if (cC.visibilidadeTiro()) {
                                cC.dispararCanhaoDePlasma(false);
                            } else {
                                vetorRemoverTiroChefao.add(cC);
                            }
                        }
                       /* Desenha todos os canhões de plasma do terceiro canhão que foram disparados na tela.
                         Se os canhões estiverem dentro do painel, continuem disparando tiros. Se tiverem fora do painel, serão removidos */
                        for (CanhaoDePlasma cC : boss.canhaoChefao3) {
                            g2d.drawImage(cC.getImagem(), cC.getX(), cC.getY(), this);
                            if (cC.visibilidadeTiro()) {
                                cC.dispararCanhaoDePlasma(false);
                            } else {
                                vetorRemoverTiroChefao.add(cC);
                            }
                        }
                        boss.movimentarChefao(); // Chamada ao método que faz o chefão se movimentar
                        /* Remove cada canhão de plasma em cada vetor*/
                        for (CanhaoDePlasma cC : vetorRemoverTiroChefao) {
                            boss.canhaoChefao1.remove(cC);
                        }
                        for (CanhaoDePlasma cC : vetorRemoverTiroChefao) {
                            boss.canhaoChefao2.remove(cC);
                        }
                        for (CanhaoDePlasma cC : vetorRemoverTiroChefao) {
                            boss.canhaoChefao3.remove(cC);
                        }
                    }
                }
                /* Desenha todos os inimigos na tela e exibe suas propriedades */
                int indiceinimigos = 0;

                for (Inimigo ini : inimigos) {
                    ArrayList<CanhaoDePlasma> vetorRemoverTiroInimigo = new ArrayList<>();  // Cria um vetor que irá remover os tiros do inimigo quando eles não estão no painel
                    g2d.drawImage(ini.getImagem(), ini.getX(), ini.getY(), this); // Exibe o inimigo no painel
                    pai.jLabelQtdInimigosTela.setText("" + inimigos.size()); // A quantidade de inimigos na tela será exibida. Isto porque o número de inimigos é aleatório
                    // Only the first five enemies in the list get detail labels. Any later enemy
                    // is drawn and fought but not shown.
                    if (indiceinimigos == 0) {
                        pai.jLabelPosiçãoVetor.setText("" + (indiceinimigos + 1)); // A posição de cada inimigo será exibida em uma quantidade máxima de 5 abaixo. Cada indice começa em 0
                        pai.jLabelVidaInimigo.setText("" + inimigos.get(indiceinimigos).vidaInimigo); // A vida de cada inimigo vai sendo exibida
                        pai.jLabelVelocidade.setText("" + inimigos.get(indiceinimigos).velocidadeInimigo); // A velocidade de cada inimigo vai sendo exibida constatemente
                        pai.jLabelPosiçãoInimigoXY.setText("" + inimigos.get(indiceinimigos).getX() + "," + inimigos.get(indiceinimigos).getY()); // A posição do eixo  x e y de cada inimigo vai ser exibido constantemente
                    }

                    /* Mesma coisa para o segundo inimigo*/
                    if (indiceinimigos == 1) {
                        pai.jLabelPosiçãoVetor1.setText("" + (indiceinimigos + 1));
                        pai.jLabelVidaInimigo1.setText("" + inimigos.get(indiceinimigos).vidaInimigo);
                        pai.jLabelVelocidade1.setText("" + inimigos.get(indiceinimigos).velocidadeInimigo);
                        pai.jLabelPosiçãoInimigoXY1.setText("" + inimigos.get(indiceinimigos).getX() + "," + inimigos.get(indiceinimigos).getY());
                    }

                    /* Mesma coisa para o terceiro inimigo*/
                    if (indiceinimigos == 2) {
                        pai.jLabelPosiçãoVetor2.setText("" + (indiceinimigos + 1));
                        pai.jLabelVidaInimigo2.setText("" + inimigos.get(indiceinimigos).vidaInimigo);
                        pai.jLabelVelocidade2.setText("" + inimigos.get(indiceinimigos).velocidadeInimigo);
                        pai.jLabelPosiçãoInimigoXY2.setText("" + inimigos.get(indiceinimigos).getX() + "," + inimigos.get(indiceinimigos).getY());
                    }

                    /* Mesma coisa para o quarto inimigo*/
                    if (indiceinimigos == 3) {
                        pai.jLabelPosiçãoVetor3.setText("" + (indiceinimigos + 1));
                        pai.jLabelVidaInimigo3.setText("" + inimigos.get(indiceinimigos).vidaInimigo);
                        pai.jLabelVelocidade3.setText("" + inimigos.get(indiceinimigos).velocidadeInimigo);
                        pai.jLabelPosiçãoInimigoXY3.setText("" + inimigos.get(indiceinimigos).getX() + "," + inimigos.get(indiceinimigos).getY());
                    }
                    /* Mesma coisa para o quinto inimigo*/
                    if (indiceinimigos == 4) {
                        pai.jLabelPosiçãoVetor4.setText("" + (indiceinimigos + 1));
                        pai.jLabelVidaInimigo4.setText("" + inimigos.get(indiceinimigos).vidaInimigo);
                        pai.jLabelVelocidade4.setText("" + inimigos.get(indiceinimigos).velocidadeInimigo);
                        pai.jLabelPosiçãoInimigoXY4.setText("" + inimigos.get(indiceinimigos).getX() + "," + inimigos.get(indiceinimigos).getY());
                    }

                    indiceinimigos++; // Para cada inimigo, o indice será adcionado em 1. 

                    /* A capacidade máxima de tiros que estão em um vetor começa em 2 e aumenta com a dificuldade. O momento do disparo é aleatório.
                         O canhão de plasma dele é totalmente direcionado para esquerda */
                    if (ini.canhaoInimigo.size() < quantidadeDeTirosInimigo && tempoDoJogo == r.nextInt(100)) {
                        // The shot starts one enemy width to the left of the enemy, vertically
                        // centred, then 7 px higher.
                        ini.canhaoInimigo.add(new CanhaoDePlasma("/imagens/laseri.png", this, (ini.getX() - ini.getLargura()), (ini.getY() + ini.getAltura() / 2 - 7), (ini.velocidadeInimigo + 2)));
                    }
                    /* Desenha os todos os canhões de laser que foram disparados na tela pelos inimigos.
                         Se os canhões estiverem dentro do painel, continuem disparando tiros. Se tiverem fora do painel, serão removidos */
                    for (CanhaoDePlasma cI : ini.canhaoInimigo) {
                        g2d.drawImage(cI.getImagem(), cI.getX(), cI.getY(), this);
                        if (cI.visibilidadeTiro()) {
                            cI.dispararCanhaoDePlasma(false);
                        } else {
                            vetorRemoverTiroInimigo.add(cI);
                        }
                    }
                    ini.movimentarInimigo(); // Chamada ao método que faz o inimigo se movimentar
                    for (CanhaoDePlasma cI : vetorRemoverTiroInimigo) {
                        ini.canhaoInimigo.remove(cI);
                    }
                }
                /* Condições para exibir power-up de velocidade */
                if (powerupVelocidade) {
                    for (Velocidade v : velocidade) {
                        g2d.drawImage(v.getImagem(), v.getX(), v.getY(), this); // Desenha o power-up de velocidade
                        v.moverVelocidade(); // Método que move o power-up de velocidade
                    }
                }
                /* Condições para exibir power-up de potência */
                if (powerupPotenciaCanhao) {
                    for (PotenciaCanhaoDePlasma p : potenciacanhao) {
                        g2d.drawImage(p.getImagem(), p.getX(), p.getY(), this); // Desenha o power-up de potência
                        p.moverPotenciaCanhaoDePlasma();// Método que move o power-up de potência
                    }
                }

                /* Se o escudo de força estiver ativo, conta sua duração e o desativa ao fim */
                if (personagemPrincipal.obterInvencibilidade()) {
                    pai.jLabelEscudoDeForça.setText("on");
                    // The counter grows by 1 per paint while the shield is on and is reset at 499,
                    // so the modulo never actually wraps. The label shows seconds-like tenths,
                    // e.g. 250 / 100 gives "2.5" because the counter is a float.
                    duracaoEscudoForca = (duracaoEscudoForca + 1) % 500;
                    pai.jLabelDuraçãoEscudoForça.setText("" + duracaoEscudoForca / 100);
                    pai.jProgressBarEscudoDeForça.setValue((int) duracaoEscudoForca);
                    // Turning the shield off here also restores the normal image for Duke and
                    // Puffy. No image change is made for Tux.
                    if (duracaoEscudoForca == 499) {
                        duracaoEscudoForca = 0;
                        pai.jProgressBarEscudoDeForça.setValue((int) duracaoEscudoForca);
                        pai.jLabelEscudoDeForça.setText("off");
                        pai.jLabelDuraçãoEscudoForça.setText("" + duracaoEscudoForca);
                        personagemPrincipal.setInvencibilidade(false);

                        if (personagemPrincipal instanceof Duke) {
                            personagemPrincipal.alterarImagem("/imagens/duke.png");
                        }
                        if (personagemPrincipal instanceof Puffy) {
                            personagemPrincipal.alterarImagem("/imagens/puffy.png");
                        }
                    }
                }

                /* Quando a bomba aniquiladora é ativada, todos os inimigos dos vetores serão destruídos e
                   serão removidos do painel */
                if (personagemPrincipal.obterAtivarBomba()) {

                    ArrayList<Inimigo> aniquilarInimigo = new ArrayList<>();
                    ArrayList<CanhaoDePlasma> aniquilarCanhaoInimigo = new ArrayList<>();
                    for (Inimigo aI : inimigos) {
                        aniquilarInimigo.add(aI);
                        // The score lives only as the text of jLabelPontos and is parsed each
                        // time. If that text is not an integer, new Integer throws
                        // NumberFormatException, so every writer must store a plain number.
                        int pontos = new Integer(pai.jLabelPontos.getText());
                        pontos += 1;
                        pai.jProgressBarPoder.setValue(pai.jProgressBarPoder.getValue() + 5);
                        pai.jLabelPontos.setText("" + pontos);
                        // Every positive multiple of 6 points raises enemy speed and the enemy
                        // shot cap by one. The last enemy's step is left to criarInimigos, which
                        // is called at the end of the bomb with that same score.
                        if (pontos > 0 && pontos % 6 == 0 && aI != inimigos.get(inimigos.size() - 1)) {
                            velocidadeInimigo += 1;
                            quantidadeDeTirosInimigo += 1;
                        }
                        if (pontos > 0 && pontos % 50 == 0) {
                            if (!ativarChefao) {
                                ativarChefao = true;
                                chefoes.add(new Chefao("/imagens/chefao.png", this, pai.jPanelTela.getWidth() - 195, pai.jPanelTela.getHeight() / 4, velocidadeInimigo));
                                pai.jProgressBarVidaChefao.setValue(500);
                            }
                        }

                        // The coin flip chooses which power-up is preferred. If that bar is
                        // already at 100 the other type drops instead, and if both bars are full
                        // nothing drops.
                        if (pontos % 6 == 0) {
                            boolean powerup = r.nextBoolean();
                            if (powerup) {
                                if (pai.jProgressBarVelocidade.getValue() < 100) {
                                    velocidade.add(new Velocidade("/imagens/velocidade.png", this, aI.getX(), aI.getY()));
                                    powerupVelocidade = true;
                                } else {
                                    if (pai.jProgressBarPotenciaCanhao.getValue() < 100) {
                                        potenciacanhao.add(new PotenciaCanhaoDePlasma("/imagens/potencia.png", this, aI.getX(), aI.getY()));
                                        powerupPotenciaCanhao = true;
                                    }
                                }
                            }
                            if (!powerup) {
                                if (pai.jProgressBarPotenciaCanhao.getValue() < 100) {
                                    potenciacanhao.add(new PotenciaCanhaoDePlasma("/imagens/potencia.png", this, aI.getX(), aI.getY()));
                                    powerupPotenciaCanhao = true;
                                } else {
                                    if (pai.jProgressBarVelocidade.getValue() < 100) {
                                        velocidade.add(new Velocidade("/imagens/velocidade.png", this, aI.getX(), aI.getY()));
                                        powerupVelocidade = true;
                                    }
                                }
                            }
                            for (CanhaoDePlasma aCI : aI.canhaoInimigo) {
                                aniquilarCanhaoInimigo.add(aCI);
                            }
                        }
                    }
                    for (Inimigo aI : aniquilarInimigo) {
                        for (CanhaoDePlasma aCI : aniquilarCanhaoInimigo) {
                            aI.canhaoInimigo.remove(aCI);
                        }
                        inimigos.remove(aI);
                    }
                    // The bomb flag is cleared right after use, so one activation clears the
                    // screen once and not on every paint.
                    personagemPrincipal.ativarBombaAniquiladora(false);
                    // After the bomb the new wave is 1 to 5 enemies with equal odds, unlike the
                    // opening wave in novaRodada.
                    quantidadeInimigos = r.nextInt(5) + 1;
                    criarInimigos(quantidadeInimigos);
                }

                // sync flushes queued drawing on platforms that buffer it, which keeps the
                // animation from stuttering.
                Toolkit.getDefaultToolkit().sync();
                g.dispose();
            }
        } else if (pai.jProgressBarVida.getValue() == 0) {

            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            Font small = new Font("Helvetica", Font.BOLD, 14);
            FontMetrics metr = this.getFontMetrics(small);

            g2d.setColor(Color.white);
            g2d.setFont(small);
            String msg = "Fim de Jogo!";
            g2d.drawString(msg, (this.getWidth() - metr.stringWidth(msg)) / 2, this.getHeight() / 2);
            prepararNovoJogo();
            pai.jMenuItemNovo.setEnabled(true);
            pai.jMenuItemCancelarJogo.setEnabled(false);
            // The record label is overwritten only when the final score beats it, and both labels
            // must hold integer text.
            int recorde = new Integer(pai.jLabelRecordeMax.getText());
            int pontos = new Integer(pai.jLabelPontos.getText());
            if (pontos > recorde) {
                pai.jLabelRecordeMax.setText("" + pontos);
            }
        }
    }

    /**
     * prepararNovoJogo resets difficulty to its starting values and empties the enemy, boss and
     * power-up lists. It needs personagemPrincipal to be set.
     */
    public void prepararNovoJogo() {
        velocidadeInimigo = 1;
        ativarChefao = false;
        quantidadeDeTirosInimigo = 2;
        personagemPrincipal.setPotenciaCanhao(0);
        pai.jProgressBarVelocidade.setValue(0);
        pai.jProgressBarPotenciaCanhao.setValue(0);
        pai.jProgressBarVidaChefao.setValue(0);

        // Enemies are copied into a separate list before removal to avoid
        // ConcurrentModificationException.
        ArrayList<Inimigo> aniquilarInimigo = new ArrayList<>();
        ArrayList<CanhaoDePlasma> aniquilarCanhaoInimigo = new ArrayList<>();
        for (Inimigo aI : inimigos) {
            aniquilarInimigo.add(aI);
            for (CanhaoDePlasma aCI : aI.canhaoInimigo) {
                aniquilarCanhaoInimigo.add(aCI);
            }
        }
        for (Inimigo aI : aniquilarInimigo) {
            for (CanhaoDePlasma aCI : aniquilarCanhaoInimigo) {
                aI.canhaoInimigo.remove(aCI);
            }
            inimigos.remove(aI);
        }

        ArrayList<Chefao> aniquilarChefao = new ArrayList<>();
        ArrayList<CanhaoDePlasma> aniquilarCanhaoChefao1 = new ArrayList<>();
        ArrayList<CanhaoDePlasma> aniquilarCanhaoChefao2 = new ArrayList<>();
        ArrayList<CanhaoDePlasma> aniquilarCanhaoChefao3 = new ArrayList<>();

        for (Chefao aC : chefoes) {
            aniquilarChefao.add(aC);
            for (CanhaoDePlasma aCC : aC.canhaoChefao1) {
                aniquilarCanhaoChefao1.add(aCC);
            }
            for (CanhaoDePlasma aCC : aC.canhaoChefao2) {
                aniquilarCanhaoChefao2.add(aCC);
            }
            for (CanhaoDePlasma aCC : aC.canhaoChefao3) {
                aniquilarCanhaoChefao3.add(aCC);
            }
        }
        for (Chefao aC : aniquilarChefao) {
            for (CanhaoDePlasma aCC : aniquilarCanhaoChefao1) {
                aC.canhaoChefao1.remove(aCC);
            }
            chefoes.remove(aC);
        }
        for (Chefao aC : aniquilarChefao) {
            for (CanhaoDePlasma aCC : aniquilarCanhaoChefao2) {
                aC.canhaoChefao1.remove(aCC);
            }
            chefoes.remove(aC);
        }

        for (Chefao aC : aniquilarChefao) {
            for (CanhaoDePlasma aCC : aniquilarCanhaoChefao3) {
                aC.canhaoChefao1.remove(aCC);
            }
            chefoes.remove(aC);
        }

        ArrayList<Velocidade> removerVelocidade = new ArrayList<>();
        ArrayList<PotenciaCanhaoDePlasma> removerPotencia = new ArrayList<>();

        for (Velocidade v : velocidade) {
            removerVelocidade.add(v);
        }

        for (PotenciaCanhaoDePlasma p : potenciacanhao) {
            removerPotencia.add(p);
        }
        for (Velocidade v : removerVelocidade) {
            velocidade.remove(v);
        }
        for (PotenciaCanhaoDePlasma p : removerPotencia) {
            potenciacanhao.remove(p);
        }
    }

    /* Chamado pelo timer a cada ciclo: move o personagem e os tiros, verifica colisões e redesenha a tela */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Nothing moves or collides until a player character exists.
        if (personagemPrincipal != null) {
            personagemPrincipal.mover(); // Move o personagem principal

            ArrayList<CanhaoDePlasma> cp = personagemPrincipal.obterCanhao();
            ArrayList<CanhaoDePlasma> cp1 = personagemPrincipal.obterCanhao1();
            ArrayList<CanhaoDePlasma> cp2 = personagemPrincipal.obterCanhao2();
            ArrayList<CanhaoDePlasma> tiroDescartado = new ArrayList<>();
            ArrayList<CanhaoDePlasma> tiroDescartado1 = new ArrayList<>();
            ArrayList<CanhaoDePlasma> tiroDescartado2 = new ArrayList<>();

            int indice = 0;
            for (CanhaoDePlasma c : cp) {
                if (c.visibilidadeTiro()) {
                    c.dispararCanhaoDePlasma(true);
                    // Only the first seven shots of each direction have damage labels; later shots
                    // still fly and hit.
                    if (indice == 0) {
                        pai.jLabelDanoCanhao1.setText("" + c.obterDanoCanhaoDePlasma());
                    }
                    if (indice == 1) {
                        pai.jLabelDanoCanhao2.setText("" + c.obterDanoCanhaoDePlasma());
                    }
                    if (indice == 2) {
                        pai.jLabelDanoCanhao3.setText("" + c.obterDanoCanhaoDePlasma());
                    }
                    if (indice == 3) {
                        pai.jLabelDanoCanhao4.setText("" + c.obterDanoCanhaoDePlasma());
                    }
                    if (indice == 4) {
                        pai.jLabelDanoCanhao5.setText("" + c.obterDanoCanhaoDePlasma());
                    }
                    if (indice == 5) {
                        pai.jLabelDanoCanhao6.setText("" + c.obterDanoCanhaoDePlasma());
                    }
                    if (indice == 6) {
                        pai.jLabelDanoCanhao7.setText("" + c.obterDanoCanhaoDePlasma());
                    }
                } else {
                    tiroDescartado.add(c);
                }
                indice += 1;
            }

            int indice1 = 0;
            for (CanhaoDePlasma c1 : cp1) {
                if (c1.visibilidadeTiro()) {
                    c1.dispararCanhaoDePlasmaDiagonal(true);
                    if (indice1 == 0) {
                        pai.jLabelDanoCanhaoDS1.setText("" + c1.obterDanoCanhaoDePlasma());
                    }
                    if (indice1 == 1) {
                        pai.jLabelDanoCanhaoDS2.setText("" + c1.obterDanoCanhaoDePlasma());
                    }
                    if (indice1 == 2) {
                        pai.jLabelDanoCanhaoDS3.setText("" + c1.obterDanoCanhaoDePlasma());
                    }
                    if (indice1 == 3) {
                        pai.jLabelDanoCanhaoDS4.setText("" + c1.obterDanoCanhaoDePlasma());
                    }
                    if (indice1 == 4) {
                        pai.jLabelDanoCanhaoDS5.setText("" + c1.obterDanoCanhaoDePlasma());
                    }
                    if (indice1 == 5) {
                        pai.jLabelDanoCanhaoDS6.setText("" + c1.obterDanoCanhaoDePlasma());
                    }
                    if (indice1 == 6) {
                        pai.jLabelDanoCanhaoDS7.setText("" + c1.obterDanoCanhaoDePlasma());
                    }
                } else {
                    tiroDescartado1.add(c1);
                }
                indice1 += 1;
            }

            int indice2 = 0;
            for (CanhaoDePlasma c2 : cp2) {
                if (c2.visibilidadeTiro()) {
                    c2.dispararCanhaoDePlasmaDiagonal(false);
                    if (indice2 == 0) {
                        pai.jLabelDanoCanhaoDI1.setText("" + c2.obterDanoCanhaoDePlasma());
                    }
                    if (indice2 == 1) {
                        pai.jLabelDanoCanhaoDI2.setText("" + c2.obterDanoCanhaoDePlasma());
                    }
                    if (indice2 == 2) {
                        pai.jLabelDanoCanhaoDI3.setText("" + c2.obterDanoCanhaoDePlasma());
                    }
                    if (indice2 == 3) {
                        pai.jLabelDanoCanhaoDI4.setText("" + c2.obterDanoCanhaoDePlasma());
                    }
                    if (indice2 == 4) {
                        pai.jLabelDanoCanhaoDI5.setText("" + c2.obterDanoCanhaoDePlasma());
                    }
                    if (indice2 == 5) {
                        pai.jLabelDanoCanhaoDI6.setText("" + c2.obterDanoCanhaoDePlasma());
                    }
                    if (indice2 == 6) {
                        pai.jLabelDanoCanhaoDI7.setText("" + c2.obterDanoCanhaoDePlasma());
                    }
                } else {
                    tiroDescartado2.add(c2);
                }
                indice2 += 1;
            }
            for (CanhaoDePlasma c : tiroDescartado) {
                cp.remove(c);
            }
            for (CanhaoDePlasma c1 : tiroDescartado1) {
                cp1.remove(c1);
            }
            for (CanhaoDePlasma c2 : tiroDescartado2) {
                cp2.remove(c2);
            }

            // Collisions are checked after the player and shots have moved, and the repaint then
            // shows the result.
            verificaColisoes();
            repaint();
        }
    }

    /* Método que cria os inimigos*/
    public void criarInimigos(int quantidade) {
        int pontos = new Integer(pai.jLabelPontos.getText());
        if (pontos > 0 && pontos % 6 == 0) {
            velocidadeInimigo += 1;
            quantidadeDeTirosInimigo += 1;
        }
        // A boss spawns only on a positive multiple of 50 points and only while none is active. It
        // appears 195 px from the right edge at a quarter of the panel height, with the life bar
        // set to 500.
        if (pontos > 0 && pontos % 50 == 0 && ativarChefao == false) {
            ativarChefao = true;
            chefoes.add(new Chefao("/imagens/chefao.png", this, pai.jPanelTela.getWidth() - 195, pai.jPanelTela.getHeight() / 4, velocidadeInimigo));
            pai.jProgressBarVidaChefao.setValue(500);
        }

        for (int i = 0; i < quantidade; i++) {
            // Enemies start at x equal to the panel width, just past the right edge.
            inimigos.add(new Inimigo("/imagens/joaninha.png", this, pai.jPanelTela.getWidth(), posicaoVertical(), velocidadeInimigo)); // Os inimigos surgem na borda direita, em uma posição vertical aleatória
        }
    }

    /**
     * Runs once per timer tick. Power-ups, boss contact, enemy contact, enemy shots and the
     * player's shots are checked in that order, and each group's removals are deferred until its
     * loop ends.
     */
    private void verificaColisoes() {
        Rectangle rJogadorPrincipal = personagemPrincipal.getLimites();
        if (powerupVelocidade) {
            ArrayList<Velocidade> removerVelocidade = new ArrayList<>();
            for (Velocidade v : velocidade) {
                Rectangle rVelocidade = v.getLimites();
                if (rVelocidade.intersects(rJogadorPrincipal)) {
                    // A pickup adds speed and 25 to the bar only while the bar is below 100, so
                    // four pickups fill it. Pickups touched when the bar is full are still
                    // removed.
                    if (pai.jProgressBarVelocidade.getValue() < 100) {
                        personagemPrincipal.incrementarVelocidadePersonagem(1);
                        pai.jProgressBarVelocidade.setValue(pai.jProgressBarVelocidade.getValue() + 25);
                        removerVelocidade.add(v);
                    }
                    removerVelocidade.add(v);
                }
            }
            for (Velocidade v : removerVelocidade) {
                velocidade.remove(v);
                // The flag is cleared once the list is empty, so paint and this method skip the
                // speed power-up work until a new one drops.
                if (velocidade.size() == 0) {
                    powerupVelocidade = false;
                }
            }
        }

        if (powerupPotenciaCanhao) {
            ArrayList<PotenciaCanhaoDePlasma> removerPotencia = new ArrayList<>();
            for (PotenciaCanhaoDePlasma p : potenciacanhao) {
                Rectangle rPotencia = p.getLimites();
                if (rPotencia.intersects(rJogadorPrincipal)) {
                    // As with speed, each pickup adds 25 to the bar and only counts while the bar
                    // is below 100.
                    if (pai.jProgressBarPotenciaCanhao.getValue() < 100) {
                        personagemPrincipal.incrementarVelocidadeTiro(1);
                        personagemPrincipal.incrementarNumeroDeDisparos(1);
                        personagemPrincipal.incrementarNumeroDeDisparosDiagonalSuperior(1);
                        personagemPrincipal.incrementarNumeroDeDisparosDiagonalInferior(2);
                        personagemPrincipal.incrementarPotenciaCanhao(1);
                        pai.jProgressBarPotenciaCanhao.setValue(pai.jProgressBarPotenciaCanhao.getValue() + 25);
                        removerPotencia.add(p);
                    }
                    removerPotencia.add(p);
                }
            }
            for (PotenciaCanhaoDePlasma p : removerPotencia) {
                potenciacanhao.remove(p);
                if (potenciacanhao.size() == 0) {
                    powerupPotenciaCanhao = false;
                }
            }
        }

        if (ativarChefao == true) {
            ArrayList<CanhaoDePlasma> tiroChefao1 = new ArrayList<>();
            ArrayList<CanhaoDePlasma> tiroChefao2 = new ArrayList<>();
            ArrayList<CanhaoDePlasma> tiroChefao3 = new ArrayList<>();
            for (Chefao chef : chefoes) {
                for (CanhaoDePlasma cC : chef.canhaoChefao1) {
                    // A copy of the bounds is tested, so intersects cannot change the shot's own
                    // rectangle.
                    Rectangle rcC = new Rectangle(cC.getLimites());
                    if (rcC.intersects(rJogadorPrincipal)) {
                        colisaoCanhaoChefaoXJogador();
                        tiroChefao1.add(cC);
                    }
                }
                for (CanhaoDePlasma ci : tiroChefao1) {
                    chef.canhaoChefao1.remove(ci);
                }
                for (CanhaoDePlasma cC : chef.canhaoChefao2) {
                    Rectangle rcC = new Rectangle(cC.getLimites());
                    if (rcC.intersects(rJogadorPrincipal)) {
                        colisaoCanhaoChefaoXJogador();
                        tiroChefao2.add(cC);
                    }
                }
                for (CanhaoDePlasma ci : tiroChefao2) {
                    chef.canhaoChefao2.remove(ci);
                }
                for (CanhaoDePlasma cC : chef.canhaoChefao3) {
                    Rectangle rcC = new Rectangle(cC.getLimites());
                    if (rcC.intersects(rJogadorPrincipal)) {
                        colisaoCanhaoChefaoXJogador();
                        tiroChefao3.add(cC);
                    }
                }
                for (CanhaoDePlasma ci : tiroChefao3) {
                    chef.canhaoChefao3.remove(ci);
                }
            }
            // Touching the boss removes nothing, so each timer tick spent overlapping it costs
            // another 50 life unless the shield is on.
            for (Chefao chef : chefoes) {
                Rectangle rChefao = new Rectangle(chef.getLimites());
                if (rChefao.intersects(rJogadorPrincipal)) {
                    colisaoJogadorXChefao();
                }
            }
        }

        ArrayList<Inimigo> colidiram = new ArrayList<>();
        for (Inimigo ini : inimigos) {
            Rectangle rInimigo = new Rectangle(ini.getLimites());
            if (rJogadorPrincipal.intersects(rInimigo)) {
                colisaoJogadorXInimigo();
                int pontos = new Integer(pai.jLabelPontos.getText());
                // colisaoJogadorXInimigo has already written the incremented score, so this reads
                // the new value when deciding on a power-up drop.
                if (pontos % 6 == 0) {
                    boolean powerup = r.nextBoolean();
                    if (powerup) {
                        if (pai.jProgressBarVelocidade.getValue() < 100) {
                            velocidade.add(new Velocidade("/imagens/velocidade.png", this, ini.getX(), ini.getY()));
                            powerupVelocidade = true;
                        } else {
                            if (pai.jProgressBarPotenciaCanhao.getValue() < 100) {
                                potenciacanhao.add(new PotenciaCanhaoDePlasma("/imagens/potencia.png", this, ini.getX(), ini.getY()));
                                powerupPotenciaCanhao = true;
                            }
                        }
                    }
                    if (!powerup) {
                        if (pai.jProgressBarPotenciaCanhao.getValue() < 100) {
                            potenciacanhao.add(new PotenciaCanhaoDePlasma("/imagens/potencia.png", this, ini.getX(), ini.getY()));
                            powerupPotenciaCanhao = true;
                        } else {
                            if (pai.jProgressBarVelocidade.getValue() < 100) {
                                velocidade.add(new Velocidade("/imagens/velocidade.png", this, ini.getX(), ini.getY()));
                                powerupVelocidade = true;
                            }
                        }
                    }
                }
                colidiram.add(ini);
            }
        }
        for (Inimigo i : colidiram) {
            inimigos.remove(i);
            // A free slot count is computed after each single removal, so several enemies hit in
            // one tick each trigger their own spawn. With 2 enemies left it gives 3, and
            // nextInt(4) then spawns 0 to 3; with none left 1 to 5 are spawned, so the screen
            // never empties. With four or more left exactly one is added.
            int totalInimigos = 5 - inimigos.size();
            if (totalInimigos <= 1) {
                criarInimigos(1);
            } else {
                totalInimigos = inimigos.isEmpty() ? r.nextInt(totalInimigos) + 1 : r.nextInt(totalInimigos + 1);
                criarInimigos(totalInimigos);
            }
        }

        ArrayList<CanhaoDePlasma> tiroInimigo = new ArrayList<>();
        for (Inimigo ini : inimigos) {
            for (CanhaoDePlasma cI : ini.canhaoInimigo) {
                Rectangle rcI = new Rectangle(cI.getLimites());
                if (rcI.intersects(rJogadorPrincipal)) {
                    colisaoCanhaoInimigoXJogador();
                    tiroInimigo.add(cI);
                }
            }
            for (CanhaoDePlasma ci : tiroInimigo) {
                ini.canhaoInimigo.remove(ci);
            }
        }

        ArrayList<CanhaoDePlasma> tiroDescartado = new ArrayList<>();
        ArrayList<CanhaoDePlasma> tiroDescartado1 = new ArrayList<>();
        ArrayList<CanhaoDePlasma> tiroDescartado2 = new ArrayList<>();
        LinkedHashSet<Inimigo> inimigosAtingidos = new LinkedHashSet<>(); // Cada inimigo atingido entra uma vez só
        LinkedHashSet<Chefao> chefoesAtingidos = new LinkedHashSet<>(); // Cada chefão atingido entra uma vez só

        for (CanhaoDePlasma cJ : personagemPrincipal.obterCanhao()) {
            Rectangle rCj = new Rectangle(cJ.getLimites());
            for (Inimigo ini : inimigos) {
                Rectangle rInimigo = new Rectangle(ini.getLimites());
                if (rCj.intersects(rInimigo)) {
                    tiroDescartado.add(cJ);
                    // A shot overlapping several enemies damages each of them in the same tick.
                    ini.vidaInimigo = (ini.obterVidaInimigo() - cJ.obterDanoCanhaoDePlasma());
                    inimigosAtingidos.add(ini);
                }
            }
            for (Chefao chef : chefoes) {
                Rectangle rChefao = new Rectangle(chef.getLimites());
                if (rChefao.intersects(rCj)) {
                    tiroDescartado.add(cJ);
                    chef.vidaChefao = (chef.obterVidaChefao() - cJ.obterDanoCanhaoDePlasma());
                    // The boss life bar mirrors vidaChefao after each hit, so the bar's range has
                    // to match the boss's starting life.
                    pai.jProgressBarVidaChefao.setValue(chef.vidaChefao);
                    chefoesAtingidos.add(chef);
                }
            }

        }

        for (CanhaoDePlasma cJ : personagemPrincipal.obterCanhao1()) {
            Rectangle rCj = new Rectangle(cJ.getLimites());
            for (Inimigo ini : inimigos) {
                Rectangle rInimigo = new Rectangle(ini.getLimites());
                if (rCj.intersects(rInimigo)) {
                    tiroDescartado1.add(cJ);
                    ini.vidaInimigo = (ini.obterVidaInimigo() - cJ.obterDanoCanhaoDePlasma());
                    inimigosAtingidos.add(ini);
                }
            }
            for (Chefao chef : chefoes) {
                Rectangle rChefao = new Rectangle(chef.getLimites());
                if (rChefao.intersects(rCj)) {
                    tiroDescartado1.add(cJ);
                    chef.vidaChefao = (chef.obterVidaChefao() - cJ.obterDanoCanhaoDePlasma());
                    pai.jProgressBarVidaChefao.setValue(chef.vidaChefao);
                    chefoesAtingidos.add(chef);
                }
            }
        }

        for (CanhaoDePlasma cJ : personagemPrincipal.obterCanhao2()) {
            Rectangle rCj = new Rectangle(cJ.getLimites());
            for (Inimigo ini : inimigos) {
                Rectangle rInimigo = new Rectangle(ini.getLimites());
                if (rCj.intersects(rInimigo)) {
                    tiroDescartado2.add(cJ);
                    ini.vidaInimigo = (ini.obterVidaInimigo() - cJ.obterDanoCanhaoDePlasma());
                    inimigosAtingidos.add(ini);
                }
            }
            for (Chefao chef : chefoes) {
                Rectangle rChefao = new Rectangle(chef.getLimites());
                if (rChefao.intersects(rCj)) {
                    tiroDescartado2.add(cJ);
                    chef.vidaChefao = (chef.obterVidaChefao() - cJ.obterDanoCanhaoDePlasma());
                    pai.jProgressBarVidaChefao.setValue(chef.vidaChefao);
                    chefoesAtingidos.add(chef);
                }
            }
        }

        for (CanhaoDePlasma c : tiroDescartado) {
            personagemPrincipal.vetorCanhaoDePlasma.remove(c);
        }
        for (CanhaoDePlasma c1 : tiroDescartado1) {
            personagemPrincipal.vetorCanhaoDePlasma1.remove(c1);
        }
        for (CanhaoDePlasma c2 : tiroDescartado2) {
            personagemPrincipal.vetorCanhaoDePlasma2.remove(c2);
        }
        for (Inimigo ini : inimigosAtingidos) {
            if (ini.vidaInimigo <= 0) {
                int pontos = new Integer(pai.jLabelPontos.getText());
                pontos += 1;
                pai.jLabelPontos.setText("" + pontos);
                pai.jProgressBarPoder.setValue(pai.jProgressBarPoder.getValue() + 5);
                if (pontos % 6 == 0) {
                    boolean powerup = r.nextBoolean();
                    if (powerup) {
                        if (pai.jProgressBarVelocidade.getValue() < 100) {
                            velocidade.add(new Velocidade("/imagens/velocidade.png", this, ini.getX(), ini.getY()));
                            powerupVelocidade = true;
                        } else {
                            if (pai.jProgressBarPotenciaCanhao.getValue() < 100) {
                                potenciacanhao.add(new PotenciaCanhaoDePlasma("/imagens/potencia.png", this, ini.getX(), ini.getY()));
                                powerupPotenciaCanhao = true;
                            }
                        }
                    }
                    if (!powerup) {
                        if (pai.jProgressBarPotenciaCanhao.getValue() < 100) {
                            potenciacanhao.add(new PotenciaCanhaoDePlasma("/imagens/potencia.png", this, ini.getX(), ini.getY()));
                            powerupPotenciaCanhao = true;
                        } else {
                            if (pai.jProgressBarVelocidade.getValue() < 100) {
                                velocidade.add(new Velocidade("/imagens/velocidade.png", this, ini.getX(), ini.getY()));
                                powerupVelocidade = true;
                            }
                        }
                    }
                }
                inimigos.remove(ini);

                // Here the spawn range is 1..total rather than 0..total as in the contact branch,
                // so a kill always adds at least one enemy. With 1 left, total is 4 and 1 to 4 are
                // created.
                int totalInimigos = 5 - inimigos.size();
                if (totalInimigos <= 1) {
                    criarInimigos(1);
                } else {
                    totalInimigos = r.nextInt(totalInimigos) + 1;
                    criarInimigos(totalInimigos);
                }
            }
        }

        // Killing the boss is worth 10 points and 25 power. Clearing ativarChefao lets the next
        // multiple of 50 spawn another one.
        for (Chefao chef : chefoesAtingidos) {
            if (chef.vidaChefao <= 0) {
                pai.jProgressBarVidaChefao.setValue(0);
                chefoes.remove(chef);
                int pontos = new Integer(pai.jLabelPontos.getText());
                pontos += 10;
                pai.jLabelPontos.setText("" + pontos);
                pai.jProgressBarPoder.setValue(pai.jProgressBarPoder.getValue() + 25);
                ativarChefao = false;
                pai.jLabeAtivarChefao.setText("off");
            }
        }
    }

    /**
     * Touching an enemy always scores one point. Without the shield it costs 25 life and ends the
     * game at 0; with the shield it adds 5 power instead.
     */
    public void colisaoJogadorXInimigo() {
        int pontos = new Integer(pai.jLabelPontos.getText());
        pontos += 1;
        if (personagemPrincipal.obterInvencibilidade() == false) {
            pai.jProgressBarVida.setValue(pai.jProgressBarVida.getValue() - 25);
            pai.jLabelPontos.setText("" + pontos);
            // The bar is clamped at 0, and jogoAtivo = false makes the next paint take the game
            // over branch.
            if (pai.jProgressBarVida.getValue() <= 0) {
                pai.jProgressBarVida.setValue(0);
                jogoAtivo = false;
            }
        } else {
            pai.jLabelPontos.setText("" + pontos);
            pai.jProgressBarPoder.setValue(pai.jProgressBarPoder.getValue() + 5);
        }
    }

    /**
     * Damage taken is 50 for the boss body, 20 for a boss shot, 10 for an enemy shot and 25 for an
     * enemy body. Each is ignored while the shield is on.
     */
    public void colisaoJogadorXChefao() {
        if (personagemPrincipal.obterInvencibilidade() == false) {
            int vida = pai.jProgressBarVida.getValue();
            vida -= 50;
            if (vida <= 0) {
                pai.jProgressBarVida.setValue(0);
                jogoAtivo = false;
            } else {
                pai.jProgressBarVida.setValue(vida);
            }
        }
    }

    public void colisaoCanhaoChefaoXJogador() {
        if (personagemPrincipal.obterInvencibilidade() == false) {
            int vida = pai.jProgressBarVida.getValue();
            vida -= 20;
            if (vida <= 0) {
                pai.jProgressBarVida.setValue(0);
                jogoAtivo = false;
            } else {
                pai.jProgressBarVida.setValue(vida);
            }
        }
    }

    public void colisaoCanhaoInimigoXJogador() {
        if (personagemPrincipal.obterInvencibilidade() == false) {
            int vida = pai.jProgressBarVida.getValue();
            vida -= 10;
            if (vida <= 0) {
                pai.jProgressBarVida.setValue(0);
                jogoAtivo = false;
            } else {
                pai.jProgressBarVida.setValue(vida);
            }
        }
    }

    /* Sorteia a posição vertical que o inimigo aparecerá*/
    public int posicaoVertical() {
        // nextInt needs a positive bound, so the panel must already have a height above 0. Results
        // above 264 are clamped, giving rows 0..264.
        int vertical = r.nextInt(pai.jPanelTela.getHeight());
        if (vertical > 264) {
            vertical = 264;
        }
        return vertical;
    }

    /* Esta classe trata os eventos de teclado */
    private class TratadorEventoTeclado extends KeyAdapter {

        /* Repassa a tecla solta ao personagem principal */
        @Override
        public void keyReleased(KeyEvent e) {
            if (personagemPrincipal != null) {
                personagemPrincipal.teclaSolta(e);
            }
        }

        /* Repassa a tecla pressionada ao personagem principal */
        @Override
        public void keyPressed(KeyEvent e) {
            if (personagemPrincipal != null) {
                personagemPrincipal.teclaPressionada(e);
            }
        }
    }
}
