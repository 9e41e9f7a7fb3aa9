package objetos;

import abstrata.Jogador;
import jogo.Jogo;
import jogo.Tela;

/* Personagem Puffy: com o escudo exibe /imagens/puffyescudo.png */
public class Puffy extends Jogador {

    public Puffy(String imagem, Tela tela, int x, int y, Jogo pai) {
        super(imagem, tela, x, y, pai, "/imagens/puffyescudo.png");
    }
}
