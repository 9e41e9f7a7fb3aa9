package objetos;

import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

import jogo.Tela;

/* Tiro de canhão: do jogador para a direita, dos inimigos e do chefão para a esquerda */
public class CanhaoDePlasma {

    private final Image imagem; // Imagem do tiro
    private final Tela tela; // Painel do jogo
    private int x, y; // Posição do tiro
    private final int velocidade; // Pixels por movimento
    public int dano; // Dano causado, definido pelo jogador nos seus tiros

    public CanhaoDePlasma(String imagem, Tela tela, int x, int y, int velocidade) {
        this.imagem = new ImageIcon(getClass().getResource(imagem)).getImage();
        this.tela = tela;
        this.x = x;
        this.y = y;
        this.velocidade = velocidade;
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

    /* Verdadeiro enquanto o tiro estiver dentro do painel */
    public boolean visibilidadeTiro() {
        return getLimites().intersects(new Rectangle(tela.getSize()));
    }

    /* Move o tiro para a direita (true) ou para a esquerda (false) */
    public void dispararCanhaoDePlasma(boolean direita) {
        x += direita ? velocidade : -velocidade;
    }

    /* Move o tiro para a direita e para cima (true) ou para baixo (false) */
    public void dispararCanhaoDePlasmaDiagonal(boolean superior) {
        x += velocidade;
        y += superior ? -velocidade : velocidade;
    }

    public int obterDanoCanhaoDePlasma() {
        return dano;
    }
}
