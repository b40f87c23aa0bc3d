// Stand-in for Mino++'s AutoPlayer: the card-playing AI's settings.
package cn.zbx1425.minopp.game;

public class AutoPlayer {
    public boolean aiNoWin;
    public boolean aiNoPlayerDraw;
    public float aiForgetChance = 0.1F;
    public int aiNoDelay;
    public boolean aiStartGame;
}
