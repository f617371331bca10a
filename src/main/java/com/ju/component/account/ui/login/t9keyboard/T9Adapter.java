/*
 * Supplies the nine keys of the T9 grid and switches their labels between lower case, upper case
 * and symbols. Each key's full string comes from the list for the current keyBoardType. The holder
 * splits that string into a digit and letters or shows it whole, and stores it as the tag of the
 * key's clickable parent. Clicks pass that parent to T9SubView, and focus enlarges or restores the
 * key. refreshAdapter changes the type and the list together but leaves the redraw to the caller's
 * notifyDataSetChanged.
 */
package com.ju.component.account.ui.login.t9keyboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.ui.R;
import com.ju.focus.JuHoverHelper;
import com.ju.uilib.utils.UIHelp;

import java.util.ArrayList;

public class T9Adapter extends RecyclerView.Adapter<T9Adapter.T9ViewHolder> {


    /**
     * Read by every holder through the inner class, so holders render with the type from the last
     * refreshAdapter call.
     */
    private int keyBoardType = 0;
    private T9SubView t9SubView;

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {

            if(b){
                UIHelp.setViewBigger(view);
            }else{
                UIHelp.setViewNormal(view);
            }
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {

           // Without a T9SubView set, clicks do nothing.
           if(t9SubView != null) t9SubView.showContent(view);
        }
    };

    /**
     * Starts as the lowercase list, matching keyBoardType 0.
     */
    private ArrayList<String> list = getShowListLowercase();
    public T9Adapter(){

    }

    @NonNull
    @Override
    public T9ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.account_t9_item_adpter_layout, viewGroup,false);
        return new T9ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull T9ViewHolder t9ViewHolder, int i) {
        t9ViewHolder.updateView(i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class T9ViewHolder extends RecyclerView.ViewHolder{

        private TextView topView,bttmView,centerView;
        private RelativeLayout parent;

        public T9ViewHolder(@NonNull View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.view_parent);
            topView = parent.findViewById(R.id.input_top);
            bttmView = parent.findViewById(R.id.input_bottom);
            centerView = parent.findViewById(R.id.input_center);
            // Clicks go to the inner parent view, which carries the tag, while focus and hover are
            // tracked on the item root.
            parent.setOnClickListener(clickListener);
            itemView.setOnFocusChangeListener(focusChangeListener);
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(),itemView);
        }

        public void updateView(int position){
            String content = list.get(position);
            // The tag is the full key string, such as "7pqrs", not the displayed text.
            parent.setTag(content);
            switch (keyBoardType){
                case 0:
                case 1:
                    // Key 0 shows "0 | 1" in the center. The other keys split after the first
                    // character: "7pqrs" puts "7" on top and "pqrs" below, and "2ABC" gives "2"
                    // and "ABC".
                    if(position == 0){
                        centerView.setText("0 | 1");
                        centerView.setVisibility(View.VISIBLE);
                        topView.setVisibility(View.GONE);
                        bttmView.setVisibility(View.GONE);
                    }else{
                        centerView.setVisibility(View.GONE);
                        topView.setVisibility(View.VISIBLE);
                        bttmView.setVisibility(View.VISIBLE);
                        topView.setText(content.substring(0,1));
                        bttmView.setText(content.substring(1));
                    }

                    break;
                case 2:
                    //符号类型
                    centerView.setText(content);
                    centerView.setVisibility(View.VISIBLE);
                    topView.setVisibility(View.GONE);
                    bttmView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 刷新Adapter的数据
     * @param type
     */
    public void refreshAdapter(int type){
        keyBoardType = type;
        // Any other type keeps the current list, and updateView's switch then leaves the holders'
        // text as last set.
        switch (type){
            case 0:
                //小写
                list = getShowListLowercase();
                break;
            case 1:
                //大写
                list = getShowList();
                break;
            case 2:
                //符号
                list = getShowListSymbol();
                break;

        }
    }

    /**
     * Each string is the key's digit followed by its letters, one entry per grid cell in digit
     * order.
     */
    private ArrayList<String> getShowListLowercase(){
        ArrayList<String> listLowercase = new ArrayList<>();
        listLowercase.add("01");
        listLowercase.add("2abc");
        listLowercase.add("3def");
        listLowercase.add("4ghi");
        listLowercase.add("5jkl");
        listLowercase.add("6mno");
        listLowercase.add("7pqrs");
        listLowercase.add("8tuv");
        listLowercase.add("9wxyz");
        return listLowercase;
    }


    private ArrayList<String> getShowList(){
        ArrayList<String> listUppercase = new ArrayList<>();
        listUppercase.add("01");
        listUppercase.add("2ABC");
        listUppercase.add("3DEF");
        listUppercase.add("4GHI");
        listUppercase.add("5JKL");
        listUppercase.add("6MNO");
        listUppercase.add("7PQRS");
        listUppercase.add("8TUV");
        listUppercase.add("9WXYZ");
        return listUppercase;
    }



    /**
     * Symbol entries carry no digit and are shown as they are. Backslash and double quote are Java
     * escapes, so the sixth key is |:;\ and the seventh is "<>.
     */
    private ArrayList<String> getShowListSymbol(){
        ArrayList<String> listSymbol = new ArrayList<>();
        listSymbol.add("`~!");
        listSymbol.add("#$%^");
        listSymbol.add("&()");
        listSymbol.add("-_=+");
        listSymbol.add("[]{}");
        listSymbol.add("|:;\\");
        listSymbol.add("\"<>");
        listSymbol.add("?/.*");
        listSymbol.add(",@'");
        return listSymbol;
    }

    public void setT9SubView(T9SubView t9SubView) {
        this.t9SubView = t9SubView;
    }
}
