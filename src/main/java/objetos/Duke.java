package objetos;

import abstrata.Jogador;
import jogo.Jogo;
import jogo.Tela;

/* Personagem Duke: com o escudo exibe /imagens/dukeescudo.png */
public class Duke extends Jogador {

    public Duke(String imagem, Tela tela, int x, int y, Jogo pai) {
        super(imagem, tela, x, y, pai, "/imagens/dukeescudo.png");
    }
}
