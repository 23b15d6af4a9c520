/*
 * List adapter that shows the steps of a Baidu driving route, one row per DrivingStep with its
 * instruction text, a turn icon and a divider. The icon is chosen by matching Chinese keywords in
 * the instruction text, not by the step's direction value, and the divider is hidden only on the
 * last row.
 */
package com.bradeno.tradedriver.lbc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

import tf56.tradedriver.test.R;

public class DrivingStepAdapter extends BaseAdapter{
    
    private Context context = null;
    private List<DrivingRouteLine.DrivingStep> steps = null;
    
    public DrivingStepAdapter(Context context,
            List<DrivingRouteLine.DrivingStep> steps) {
        super();
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        // The steps list must be non-null, since every count and lookup goes straight to it.
        return steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    private static class ViewHolder {
        TextView description;
        ImageView icon;
        View divider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A new row inflates the layout and caches its child views in the tag; a recycled row
        // reuses the cached views instead of looking them up again.
        if(view == null){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_step_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.route_guide);
            holder.description = (TextView) view.findViewById(R.id.route_description);
            holder.divider = (View) view.findViewById(R.id.divider);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        
        DrivingRouteLine.DrivingStep step = steps.get(position);
        DrivingRouteLine.StepDirection direction = step.getDirection();
        String instructions = step.getInstructions();
        holder.description.setText(instructions);
        // Checks run in order, so text holding both right and left keywords gets the right-turn
        // icon, and turn keywords win over end-of-route ones.
        if(instructions.contains("右转") || instructions.contains("向右") || instructions.contains("靠右")){
        	holder.icon.setImageResource(R.drawable.ic_route_turn_right);
        }else if(instructions.contains("左转")||instructions.contains("向左")||instructions.contains("靠左")){
        	holder.icon.setImageResource(R.drawable.ic_route_turn_left);
        }else if(instructions.contains("终点")||instructions.contains("目的地")){
        	holder.icon.setImageResource(R.drawable.ic_route_end);
        }else if(instructions.contains("掉头")||instructions.contains("调头")){
        	holder.icon.setImageResource(R.drawable.ic_route_u_turn);
        }else if(instructions.contains("直行")){
        	holder.icon.setImageResource(R.drawable.ic_route_straight);
        }else{
        	holder.icon.setImageResource(R.drawable.ic_route_straight);
        }
        
        // Visibility is set on every bind because a recycled row keeps the value from its earlier
        // position; with 5 steps only position 4 hides the divider.
        if(position == steps.size() - 1){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

}
