/*
 * Single-method callback interface; implementers react when onDone is called.
 */
package ads;

public interface MyAdmobEvent {
    public void onDone();
}
