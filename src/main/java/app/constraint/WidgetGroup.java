/*
 * A widget that owns a list of child widgets and forwards work to them: reset empties the list
 * before resetting itself, updateGraph passes the same state to itself and then to each child in
 * order, and resolveChildren recurses through nested groups.
 */
package app.constraint;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override
    public void reset() {
        this.children.clear();
        super.reset();
    }

    @Override
    public final void updateGraph(com.google.android.play.core.appupdate.h_2 state) {
        super.updateGraph(state);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).updateGraph(state);
        }
    }

    public void resolveChildren() {
        ArrayList<ConstraintWidget> children = this.children;
        if (children == null) {
            return;
        }

        int size = children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget = this.children.get(i);
            // Only nested groups are visited; plain child widgets get no call here.
            if (widget instanceof WidgetGroup) {
                ((WidgetGroup) widget).resolveChildren();
            }
        }
    }
}
