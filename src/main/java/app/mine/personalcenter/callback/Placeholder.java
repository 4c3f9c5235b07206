/*
 * Empty class with no fields or methods, so it adds no behaviour.
 */
package app.mine.personalcenter.callback;

public class Placeholder {
}
