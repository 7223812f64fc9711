// Stand-in for Color-O-Matic, which no registry here serves: a small working replacement written from this app's calls.
package es.dmoral.coloromatic;

public interface OnColorSelectedListener {

    void onColorSelected(int color);
}
