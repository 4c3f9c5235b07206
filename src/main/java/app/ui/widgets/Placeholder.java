/*
 * An empty class that declares no fields, constructors or methods.
 */
package app.ui.widgets;

public class Placeholder {
}
