/*
 * Three categories, Filter, Beauty and Background, in declaration order.
 */
package app.ui.editbar;

import java.io.Serializable;

public enum ToolCategory implements Serializable {
    Filter,
    Beauty,
    Background
}
