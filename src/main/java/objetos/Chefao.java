package objetos;

import java.awt.Image;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import jogo.Tela;

/* Chefão que sobe e desce na borda direita com três canhões */
public class Chefao {

    private final Image imagem; // Imagem do chefão
    private final Tela tela; // Painel do jogo
    private final int x; // Posição horizontal fixa
    private int y; // Posição vertical
    private int sentido = 1; // 1 desce, -1 sobe
    public int vidaChefao = 500; // Vida do chefão
    public int velocidadeChefao; // Pixels por movimento
    public ArrayList<CanhaoDePlasma> canhaoChefao1 = new ArrayList<>(); // Tiros do primeiro canhão
    public ArrayList<CanhaoDePlasma> canhaoChefao2 = new ArrayList<>(); // Tiros do segundo canhão
    public ArrayList<CanhaoDePlasma> canhaoChefao3 = new ArrayList<>(); // Tiros do terceiro canhão

    public Chefao(String imagem, Tela tela, int x, int y, int velocidade) {
        this.imagem = new ImageIcon(getClass().getResource(imagem)).getImage();
        this.tela = tela;
        this.x = x;
        this.y = y;
        this.velocidadeChefao = velocidade;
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

    public int obterVidaChefao() {
        return vidaChefao;
    }

    /* Sobe e desce, virando no topo e no fundo do painel */
    public void movimentarChefao() {
        y += sentido * velocidadeChefao;
        int fundo = tela.getHeight() - imagem.getHeight(null);
        if (y <= 0 || y >= fundo) {
            y = Math.max(0, Math.min(y, fundo));
            sentido = -sentido;
        }
    }
}
