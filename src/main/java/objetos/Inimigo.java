package objetos;

import java.awt.Image;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import jogo.Tela;

/* Inimigo que atravessa o painel da direita para a esquerda */
public class Inimigo {

    private final Image imagem; // Imagem do inimigo
    private final Tela tela; // Painel do jogo
    private int x, y; // Posição do inimigo
    public int vidaInimigo = 20; // Vida do inimigo
    public int velocidadeInimigo; // Pixels por movimento
    public ArrayList<CanhaoDePlasma> canhaoInimigo = new ArrayList<>(); // Tiros de laser do inimigo

    public Inimigo(String imagem, Tela tela, int x, int y, int velocidade) {
        this.imagem = new ImageIcon(getClass().getResource(imagem)).getImage();
        this.tela = tela;
        this.x = x;
        this.y = y;
        this.velocidadeInimigo = velocidade;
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

    public int getLargura() {
        return imagem.getWidth(null);
    }

    public int getAltura() {
        return imagem.getHeight(null);
    }

    public Rectangle getLimites() {
        return new Rectangle(x, y, getLargura(), getAltura());
    }

    public int obterVidaInimigo() {
        return vidaInimigo;
    }

    /* Move para a esquerda; ao sair do painel volta pela borda direita em nova altura */
    public void movimentarInimigo() {
        x -= velocidadeInimigo;
        if (x + getLargura() <= 0) {
            x = tela.getWidth();
            y = tela.posicaoVertical();
        }
    }
}
