/*
 * Declares two no-argument void operations, showDialog and hideDialog, for implementers.
 */
package unnamed;

public interface DialogView {
    public void showDialog();
    public void hideDialog();
}
