/*
 * Indexes a user's orders to answer whether a Channel has been bought and which order covers it.
 * The constructor builds one map of single-channel orders keyed by order id, plus one map for each
 * remaining list of package orders. isBought checks the single-channel map and then the package
 * maps, and counts an order only while its endTime is after the current time in seconds. getOrder
 * does the same lookups without the time check. Both order fields stay null when the input is null
 * or has no orders of that kind.
 */
package com.ju.lb.model;

import com.ju.lb.scene.channel.Channel;
import com.ju.video.util.SystemTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipInfo implements Serializable{

    /**
     * Keyed by order id and matched against the channel's channelId as a string.
     */
    private HashMap<String, OrderVendorBean> orderChannelIds;
    private ArrayList<HashMap<String, OrderVendorBean>> orderChannelVips;

    public VipInfo(Map<Integer, List<OrderVendorBean>> vipChannelMap) {
        if(vipChannelMap!=null){
            // key 5 holds the single-channel orders, the rest are VIP package orders
            orderChannelIds = createOrdersMap(vipChannelMap.remove(Integer.valueOf(5)));
            orderChannelVips = createOrdersList(vipChannelMap);
        }
    }

    private HashMap<String, OrderVendorBean> createOrdersMap(List<OrderVendorBean> beanList) {
        // Returns null rather than an empty map for a null or empty list.
        if (beanList == null||beanList.size()<=0) {
            return null;
        }
        HashMap<String, OrderVendorBean> map = new HashMap<String, OrderVendorBean>();
        for (OrderVendorBean bean : beanList) {
            // When two orders share an id, the later one in the list replaces the earlier one.
            map.put(bean.id, bean);
        }
        return map;
    }

    private ArrayList<HashMap<String, OrderVendorBean>> createOrdersList(Map<Integer, List<OrderVendorBean>> vipChannelMap) {
        if (vipChannelMap == null||vipChannelMap.size()<=0) {
            return null;
        }
        ArrayList<HashMap<String, OrderVendorBean>> list = new ArrayList<HashMap<String, OrderVendorBean>>();
        Collection<List<OrderVendorBean>> beanMap = vipChannelMap.values();
        for (List<OrderVendorBean> bean : beanMap) {
            HashMap<String, OrderVendorBean> map = createOrdersMap(bean);
            // Null or empty lists are skipped, so the result has no null maps. If every list is
            // skipped, the result is an empty list, not null.
            if (map != null) {
                list.add(map);
            }
        }
        return list;
    }

    public boolean isBought(Channel channel) {
        // Short-circuits, so the package orders are only checked when no unexpired single-channel
        // order matches.
        return isBoughtSingleChannel(channel) || isBoughtVipChannel(channel);
    }

    /**
     * Does not check endTime, so it can return an order that has expired. A single-channel order
     * takes priority over a package order.
     */
    public OrderVendorBean getOrder(Channel channel) {
        OrderVendorBean orderVendorBean = getSingleOrder(channel);
        if (orderVendorBean != null) {
            return orderVendorBean;
        }
        orderVendorBean = getVipOrder(channel);
        return orderVendorBean;
    }

    /**
     * Joins the ids of all package orders with commas; for example, orders "11" and "12" give
     * "11,12". Order within each map follows HashMap iteration, and the result is "" when there
     * are no package orders.
     */
    public String getBuyedVipId(){
        if(null ==orderChannelVips||orderChannelVips.size() == 0 ){
            return "";
        }
        String vipId = "";
        List<OrderVendorBean> ordes = new ArrayList<>();
        for(HashMap<String, OrderVendorBean> item : orderChannelVips){
            if(item == null){
                continue;
            }
            Collection<OrderVendorBean> vipVals = item.values();
            if(vipVals == null){
                continue;
            }
            ordes.addAll(vipVals);
        }
        int size = ordes.size();
        StringBuffer stringBuffer = new StringBuffer();
        OrderVendorBean order;
        for(int i = 0; i < size; i++){
            order = ordes.get(i);
            if(i == 0){
                stringBuffer.append(order.id);
            }else{
                stringBuffer.append(",").append(order.id);
            }
        }
        vipId = stringBuffer.toString();
        return vipId;
    }


    /**
     * Builds the same comma-joined list as getBuyedVipId, but from each order's second_vender
     * instead of its id.
     */
    public String getBuyedSecondVendorId(){
        if(null ==orderChannelVips||orderChannelVips.size() == 0 ){
            return "";
        }
        String secondVendorId = "";
        List<OrderVendorBean> ordes = new ArrayList<>();
        for(HashMap<String, OrderVendorBean> item : orderChannelVips){
            if(item == null){
                continue;
            }
            Collection<OrderVendorBean> vipVals = item.values();
            if(vipVals == null){
                continue;
            }
            ordes.addAll(vipVals);
        }
        int size = ordes.size();
        StringBuffer stringBuffer = new StringBuffer();
        OrderVendorBean order;
        for(int i = 0; i < size; i++){
            order = ordes.get(i);
            if(i == 0){
                stringBuffer.append(order.second_vender);
            }else{
                stringBuffer.append(",").append(order.second_vender);
            }
        }
        secondVendorId = stringBuffer.toString();
        return secondVendorId;
    }

    private boolean isBoughtSingleChannel(Channel channel) {
        if (orderChannelIds == null||orderChannelIds.size()==0) {
            return false;
        }

        // The order counts only while endTime is strictly greater than the current seconds, so an
        // order ending exactly now is treated as expired.
        OrderVendorBean vendorBean = orderChannelIds.get(String.valueOf(channel.channelId));
        if (vendorBean != null && vendorBean.endTime > SystemTime.currentTimeSeconds()) {
            return true;
        }
        return false;

    }

    private boolean isBoughtVipChannel(Channel channel) {
        if (channel == null) {
            return false;
        }
        if (orderChannelVips == null||orderChannelVips.size()==0) {
            return false;
        }

        // On this branch, package ids come from the channel's vips entries whose isVip is true. On
        // the other branch they come straight from the vipIds strings.
        if( channel.isJuTv()) { // 使用Channel.vips内部来计算
            List<Channel.VipInfo> vipInfoList = channel.vips;
            if(vipInfoList == null || vipInfoList.size() == 0) {
                return false;
            }
            long now = SystemTime.currentTimeSeconds();
            // Returns on the first unexpired match found in any package map.
            for (HashMap<String, OrderVendorBean> item : orderChannelVips) {
                for (Channel.VipInfo info : vipInfoList) {
                    if (info != null && info.isVip()) {
                        OrderVendorBean bean = item.get(String.valueOf(info.id));
                        if(bean != null && bean.endTime > now) {
                            return true;
                        }
                    }
                }
            }
        } else {
            List<String> vipIds = channel.vipIds;
            if (vipIds == null||vipIds.size() == 0) {
                return false;
            }
            long now = SystemTime.currentTimeSeconds();
            for (HashMap<String, OrderVendorBean> item : orderChannelVips) {
                for (String vipIdStr : vipIds) {
                    OrderVendorBean bean = item.get(vipIdStr);
                    if (bean != null && bean.endTime > now) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    private OrderVendorBean getSingleOrder(Channel channel) {
        if (orderChannelIds == null||orderChannelIds.size() == 0) {
            return null;
        }
        OrderVendorBean vendorBean = orderChannelIds.get(String.valueOf(channel.channelId));
        return vendorBean;
    }

    private OrderVendorBean getVipOrder(Channel channel) {
        // Returns the first order found, scanning maps in list order and then ids in channel
        // order, with no expiry check.
        List<String> channelVipIds = channel.getVipIds();
        if (channelVipIds == null||channelVipIds.size() == 0) {
            return null;
        }
        OrderVendorBean vendorBean = null;
        if (orderChannelVips != null&&orderChannelVips.size()!=0) {

            for (HashMap<String, OrderVendorBean> item : orderChannelVips) {
                for (String id : channelVipIds) {
                    vendorBean = item.get(id);
                    if(vendorBean!=null){
                        return vendorBean;
                    }
                }
            }
        }

        // Reaching this line means no map matched, so vendorBean is null.
        return vendorBean;
    }

    @Override
    public String toString() {
        return "VipInfo{" +
                "orderChannelIds=" + orderChannelIds +
                "orderChannelVips=" + orderChannelVips +
                '}';
    }
}
