// Stand-in for the list adapter base of a library that is not served here: one row layout per
// item, bound by the subclass.
package d.e.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class a_2<T> extends BaseAdapter {
    private final int layoutRes;

    // The rows' data.
    protected List<T> a;

    public a_2(int layoutRes, List<T> list) {
        this.layoutRes = layoutRes;
        this.a = list;
    }

    // Binds the row at position into cell.
    public abstract void b(View cell, int position);

    // The view with id inside cell.
    public View a(View cell, int id) {
        return cell.findViewById(id);
    }

    @Override
    public int getCount() {
        return a.size();
    }

    @Override
    public Object getItem(int position) {
        return a.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        }
        b(convertView, position);
        return convertView;
    }
}
