/*
 * A guideline widget for the constraint solver: a zero-thickness line with a single anchor that
 * other widgets can attach to. Its position comes from one of three rules checked in order, an
 * offset from the parent's start side, an offset from its end side, or a percent, with -1 meaning
 * unset; setGuidePosition instead pins it to a fixed margin for one pass. addConstraints feeds the
 * chosen rule into the LinearSystem, and applyMargins later reads the solved value back into x or
 * y. Orientation 1 makes a vertical line and 0 a horizontal one.
 */
package app.constraint;

import solver.ArrayRow;
import solver.LinearSystem;
import solver.SolverVariable;

public final class Guideline extends ConstraintWidget {
    /**
     * Set by setGuidePosition; while it is set the widget reports itself dirty and changed, and
     * addConstraints clears it after using the fixed margin once.
     */
    public boolean hasGuidePosition;
    public float percent = -1.0f;
    public int relativeBegin = -1;
    public int relativeEnd = -1;
    /**
     * The one anchor the guideline exposes; setOrientation switches it between the horizontal and
     * vertical anchor.
     */
    public ConstraintAnchor anchor = horizontalAnchor;
    public int orientation;

    public Guideline() {
        orientation = 0;
        // Every slot of anchors and the only entry of anchorList point at the guide anchor, so
        // code walking them sees just this one.
        anchorList.clear();
        anchorList.add(anchor);
        int length = anchors.length;
        for (int i = 0; i < length; i++) {
            anchors[i] = anchor;
        }
    }

    /*
     * Places the guideline at its solved position:
     * orientation 1 spans the parent's height, otherwise it spans the parent's width.
     */
    @Override
    public final void applyMargins(LinearSystem linearsystem, boolean vertical) {
        if (parent == null) {
            return;
        }
        // The solved anchor value is the line's offset along the parent; the other coordinate is 0
        // and the thickness is 0.
        int guidePosition = linearsystem.getValue(anchor);
        if (orientation == 1) {
            x = guidePosition;
            y = 0;
            setHeight(parent.getHeight());
            setWidth(0);
            return;
        }

        x = 0;
        y = guidePosition;
        setWidth(parent.getWidth());
        setHeight(0);
    }

    public final void setGuidePosition(int position) {
        // The position is stored as the anchor's margin, which addConstraints reads only when the
        // anchor is already resolved.
        anchor.setMargin(position);
        hasGuidePosition = true;
    }

    public final void setOrientation(int orientation) {
        // An unchanged orientation returns early and leaves the anchor lists as they are.
        if (this.orientation == orientation) {
            return;
        }

        this.orientation = orientation;
        anchorList.clear();

        ConstraintAnchor target;
        if (this.orientation == 1) {
            target = this.anchor = verticalAnchor;
        } else {
            target = this.anchor = horizontalAnchor;
        }

        anchorList.add(target);
        for (int j = 0, k = anchors.length; j < k; j++) {
            anchors[j] = target;
        }
    }

    @Override
    public final void addConstraints(LinearSystem linearsystem, boolean vertical) {
        ConstraintAnchor target;
        ConstraintAnchor firstAnchor;

        // Determine which side of the container we gonna use.
        ConstraintWidgetContainer parentContainer = (ConstraintWidgetContainer) parent;

        if (parentContainer == null) {
            return;
        }
        // target is the parent's start side and firstAnchor its end side: left and right by
        // default, top and bottom for orientation 0, with the wrap-content test switched to the
        // matching axis.
        target = parentContainer.getAnchor(ConstraintAnchor.Type.LEFT);
        firstAnchor = parentContainer.getAnchor(ConstraintAnchor.Type.RIGHT);

        boolean parentWrapContentWidth = (parent != null) && (parent.dimensionBehaviours[0] == DimensionBehaviour.WRAP_CONTENT);
        if (orientation == 0) {
            target = parentContainer.getAnchor(ConstraintAnchor.Type.TOP);
            firstAnchor = parentContainer.getAnchor(ConstraintAnchor.Type.BOTTOM);
            parentWrapContentWidth = (parent != null) && (parent.dimensionBehaviours[1] == DimensionBehaviour.WRAP_CONTENT);
        }

        // A pinned position on a resolved anchor is set equal to its margin, the wrap-content
        // bounds are added and the flag is cleared so later passes use the relative rules; on an
        // unresolved anchor the code falls through with the flag still set.
        if (hasGuidePosition) {
            if (this.anchor.resolved) {
                SolverVariable guidePosition = linearsystem.createObjectVariable(anchor);
                int marginValue = anchor.getMargin();
                linearsystem.addEquality(guidePosition, marginValue);
                // In this path relativeBegin adds only the end-side bound, while relativeEnd adds
                // bounds on both sides.
                if (relativeBegin != -1) {
                    if (parentWrapContentWidth) {
                        linearsystem.addGreaterOrEqual(linearsystem.createObjectVariable(firstAnchor), guidePosition, 0, 5);
                    }
                } else if (relativeEnd != -1) {
                    if (parentWrapContentWidth) {
                        SolverVariable firstVariable = linearsystem.createObjectVariable(firstAnchor);
                        SolverVariable secondVariable = linearsystem.createObjectVariable(target);
                        linearsystem.addGreaterOrEqual(guidePosition, secondVariable, 0, 5);
                        linearsystem.addGreaterOrEqual(firstVariable, guidePosition, 0, 5);
                    }
                }
                hasGuidePosition = false;
                return;
            }
        }
        // With relativeBegin 16 the guide equals the start side plus 16.
        if (relativeBegin != -1) {
            SolverVariable guidePosition1 = linearsystem.createObjectVariable(anchor);
            SolverVariable targetPosition1 = linearsystem.createObjectVariable(target);
            linearsystem.addEquals(guidePosition1, targetPosition1, relativeBegin, 8);
            // When the parent wraps content on this axis, its end side is kept at or past the
            // guide so the parent grows to contain it.
            if (parentWrapContentWidth) {
                linearsystem.addGreaterOrEqual(linearsystem.createObjectVariable(firstAnchor), guidePosition1, 0, 5);
            }
        } else if (relativeEnd != -1) {
            SolverVariable guidePosition2 = linearsystem.createObjectVariable(anchor);
            SolverVariable targetPosition2 = linearsystem.createObjectVariable(firstAnchor);
            // The end offset is negated: with relativeEnd 24 and the end side at 300, the guide
            // lands at 276.
            linearsystem.addEquals(guidePosition2, targetPosition2, -relativeEnd, 8);
            if (parentWrapContentWidth) {
                SolverVariable resolvedAnchorPosition0 = guidePosition2;
                SolverVariable resolvedAnchorPosition1 = targetPosition2;
                // Under wrap content the guide is kept at or past the start side, and the end side
                // at or past the guide.
                linearsystem.addGreaterOrEqual(resolvedAnchorPosition0, linearsystem.createObjectVariable(target), 0, 5);
                linearsystem.addGreaterOrEqual(resolvedAnchorPosition1, resolvedAnchorPosition0, 0, 5);
            }
        } else if (this.percent != -1.0f) {
            SolverVariable pos1 = linearsystem.createObjectVariable(anchor);
            SolverVariable pos2 = linearsystem.createObjectVariable(firstAnchor);
            float ratio = percent;
            // The row weights the guide by -1 and the end side by the percent; the start side
            // takes no part in it.
            ArrayRow row = linearsystem.createRow();
            row.variables.addVariable(pos1, -1.0f);
            row.variables.addVariable(pos2, ratio);
            linearsystem.addConstraint(row);
        }
    }

    @Override
    public final boolean canResolve() {
        return true;
    }

    @Override
    public final ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        // Only the two sides along the guide's axis return its anchor, left and right for
        // orientation 1 and top and bottom for orientation 0; any other side or orientation gives
        // null.
        switch (anchorType) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.anchor;
                }

                break;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.anchor;
                }

                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public final boolean isDirty() {
        return hasGuidePosition;
    }

    @Override
    public final boolean isChanged() {
        return hasGuidePosition;
    }
}
