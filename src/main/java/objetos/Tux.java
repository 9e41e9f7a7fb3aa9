package objetos;

import abstrata.Jogador;
import jogo.Jogo;
import jogo.Tela;

/* Personagem Tux: mantém a mesma imagem com o escudo */
public class Tux extends Jogador {

    public Tux(String imagem, Tela tela, int x, int y, Jogo pai) {
        super(imagem, tela, x, y, pai, imagem);
    }
}
