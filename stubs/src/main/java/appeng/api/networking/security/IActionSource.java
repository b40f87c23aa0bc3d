// Stand-in for AE2's IActionSource: who acts on a network (players and machines are not told apart here).
package appeng.api.networking.security;

public interface IActionSource {
    static IActionSource empty() {
        return new IActionSource() {
        };
    }
}
