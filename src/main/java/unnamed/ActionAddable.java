/*
 * Contract for objects that accept an ActionBarView.Action through addAction.
 */
package unnamed;

public interface ActionAddable {
    void addAction(ActionBarView.Action action);
}
