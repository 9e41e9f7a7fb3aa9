package abstrata;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import jogo.Jogo;
import jogo.Tela;
import objetos.CanhaoDePlasma;

/* Personagem principal: movimento, disparos, escudo de força e bomba aniquiladora */
public abstract class Jogador {

    private Image imagem; // Imagem do personagem
    private final String imagemEscudo; // Imagem exibida com o escudo de força ativo
    private final Tela tela; // Painel do jogo
    private final Jogo pai; // Frame
    private int x, y; // Posição do personagem
    private int dx, dy; // Direção do movimento
    private boolean invencibilidade; // Escudo de força ativo
    private boolean ativarBomba; // Bomba aniquiladora ativa
    private int velocidadeTiro = 4; // Velocidade dos tiros
    private int disparosDiagonalSuperior = 0; // Tiros na diagonal para cima
    private int disparosDiagonalInferior = 0; // Tiros na diagonal para baixo
    public int velocidadePersonagem = 2; // Pixels por ciclo
    public int numeroDeTiros = 3; // Tiros retos no painel ao mesmo tempo
    public int potenciaCanhao = 0; // Nível do canhão
    public ArrayList<CanhaoDePlasma> vetorCanhaoDePlasma = new ArrayList<>(); // Tiros retos
    public ArrayList<CanhaoDePlasma> vetorCanhaoDePlasma1 = new ArrayList<>(); // Tiros na diagonal superior
    public ArrayList<CanhaoDePlasma> vetorCanhaoDePlasma2 = new ArrayList<>(); // Tiros na diagonal inferior

    protected Jogador(String imagem, Tela tela, int x, int y, Jogo pai, String imagemEscudo) {
        alterarImagem(imagem);
        this.tela = tela;
        this.x = x;
        this.y = y;
        this.pai = pai;
        this.imagemEscudo = imagemEscudo;
    }

    public Image getImagem() {
        return imagem;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Rectangle getLimites() {
        return new Rectangle(x, y, imagem.getWidth(null), imagem.getHeight(null));
    }

    /* Carrega a imagem do classpath */
    public void alterarImagem(String caminho) {
        imagem = new ImageIcon(getClass().getResource(caminho)).getImage();
    }

    /* Move o personagem sem sair do painel */
    public void mover() {
        x = Math.max(0, Math.min(x + dx, tela.getWidth() - imagem.getWidth(null)));
        y = Math.max(0, Math.min(y + dy, tela.getHeight() - imagem.getHeight(null)));
    }

    public void teclaPressionada(KeyEvent e) {
        int tecla = e.getKeyCode();
        if (tecla == KeyEvent.VK_LEFT) {
            dx = -velocidadePersonagem;
        } else if (tecla == KeyEvent.VK_RIGHT) {
            dx = velocidadePersonagem;
        } else if (tecla == KeyEvent.VK_UP) {
            dy = -velocidadePersonagem;
        } else if (tecla == KeyEvent.VK_DOWN) {
            dy = velocidadePersonagem;
        } else if (tecla == KeyEvent.VK_SPACE) {
            disparar();
        } else if (tecla == KeyEvent.VK_E && gastarPoder()) {
            setInvencibilidade(true);
        } else if (tecla == KeyEvent.VK_B && gastarPoder()) {
            ativarBombaAniquiladora(true);
        }
    }

    public void teclaSolta(KeyEvent e) {
        int tecla = e.getKeyCode();
        if (tecla == KeyEvent.VK_LEFT || tecla == KeyEvent.VK_RIGHT) {
            dx = 0;
        } else if (tecla == KeyEvent.VK_UP || tecla == KeyEvent.VK_DOWN) {
            dy = 0;
        }
    }

    /* O escudo e a bomba só funcionam com a barra de poder cheia, e a esvaziam */
    private boolean gastarPoder() {
        if (pai.jProgressBarPoder.getValue() < 100) {
            return false;
        }
        pai.jProgressBarPoder.setValue(0);
        return true;
    }

    /* Dispara um tiro em cada direção que ainda não chegou ao seu limite */
    private void disparar() {
        disparar(vetorCanhaoDePlasma, numeroDeTiros);
        disparar(vetorCanhaoDePlasma1, disparosDiagonalSuperior);
        disparar(vetorCanhaoDePlasma2, disparosDiagonalInferior);
    }

    private void disparar(ArrayList<CanhaoDePlasma> tiros, int limite) {
        if (tiros.size() < limite) {
            CanhaoDePlasma tiro = new CanhaoDePlasma("/imagens/plasmac.png", tela, x + imagem.getWidth(null), y + imagem.getHeight(null) / 2, velocidadeTiro);
            tiro.dano = 10 + 10 * potenciaCanhao;
            tiros.add(tiro);
        }
    }

    public ArrayList<CanhaoDePlasma> obterCanhao() {
        return vetorCanhaoDePlasma;
    }

    public ArrayList<CanhaoDePlasma> obterCanhao1() {
        return vetorCanhaoDePlasma1;
    }

    public ArrayList<CanhaoDePlasma> obterCanhao2() {
        return vetorCanhaoDePlasma2;
    }

    public boolean obterInvencibilidade() {
        return invencibilidade;
    }

    /* Ao ativar o escudo, o personagem exibe sua imagem de escudo */
    public void setInvencibilidade(boolean invencibilidade) {
        this.invencibilidade = invencibilidade;
        if (invencibilidade) {
            alterarImagem(imagemEscudo);
        }
    }

    public boolean obterAtivarBomba() {
        return ativarBomba;
    }

    public void ativarBombaAniquiladora(boolean ativarBomba) {
        this.ativarBomba = ativarBomba;
    }

    public void setPotenciaCanhao(int potenciaCanhao) {
        this.potenciaCanhao = potenciaCanhao;
    }

    public void incrementarVelocidadePersonagem(int valor) {
        velocidadePersonagem += valor;
    }

    public void incrementarVelocidadeTiro(int valor) {
        velocidadeTiro += valor;
    }

    public void incrementarNumeroDeDisparos(int valor) {
        numeroDeTiros += valor;
    }

    public void incrementarNumeroDeDisparosDiagonalSuperior(int valor) {
        disparosDiagonalSuperior += valor;
    }

    public void incrementarNumeroDeDisparosDiagonalInferior(int valor) {
        disparosDiagonalInferior += valor;
    }

    public void incrementarPotenciaCanhao(int valor) {
        potenciaCanhao += valor;
    }
}
