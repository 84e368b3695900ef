package rk.com.tutionravi;

// Interface containing onItemClick() method
public interface OnClickListener<T> {
    /**
     * Receives the clicked item together with its position.
     */
    public void onItemClick(T item, int position);
}
