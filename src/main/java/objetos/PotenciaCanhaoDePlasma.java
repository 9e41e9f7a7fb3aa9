package objetos;

import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

import jogo.Tela;

/* Power-up de potência do canhão que cai do inimigo abatido */
public class PotenciaCanhaoDePlasma {

    private final Image imagem; // Imagem do power-up
    private int x, y; // Posição do power-up

    public PotenciaCanhaoDePlasma(String imagem, Tela tela, int x, int y) {
        this.imagem = new ImageIcon(getClass().getResource(imagem)).getImage();
        this.x = x;
        this.y = y;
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

    /* Flutua para a esquerda, 1 pixel por vez */
    public void moverPotenciaCanhaoDePlasma() {
        x -= 1;
    }
}
