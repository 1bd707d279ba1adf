/*
 * Builds fixed, in-memory lists of display entities for the mall's function entries and for the
 * points-task screens, without any parsing or network access. Each static method creates new
 * objects on every call, so a caller can change a returned list without affecting later calls.
 * Function entries take their names from Android string resources through the supplied Context.
 * Task entries use literal text, drawable ids and point values. The methods share no state and can
 * be called in any order.
 */
package com.obrevo.rice.util;

import android.content.Context;

import com.obrevo.rice.R;
import com.obrevo.rice.entity.IntegralTaskSignInEntity;
import com.obrevo.rice.shoppingmall.bean.MallShoppingFunctionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factory methods and keeps no instance or static state.
 */
public class JsonUtils {

    /**
     * Builds the mall function entries; the type of each entry is its index.
     */
    public static List<MallShoppingFunctionEntity.DataBean> getMallShoppingJsonList(final Context mContext) {
        // mContext must be usable on every pass, because each of the five iterations resolves a
        // string through mContext.getResources().
        List<MallShoppingFunctionEntity.DataBean> functionEntityList = new ArrayList<>();
        // Produces five entries, for indices 0 through 4, in the order they are added to the list.
        for (int i = 0; i < 5; i++) {
            MallShoppingFunctionEntity.DataBean functionEntity = new MallShoppingFunctionEntity.DataBean();
            // The jump URL defaults to an empty string, so entries 0 and 2 carry "" rather than
            // whatever the bean's default is. The branches for 1, 3 and 4 overwrite it with a
            // link.
            functionEntity.setJumpUrl("");
            if(i == 0){
                functionEntity.setFunctionName(mContext.getResources().getString(R.string.mall_shopping_commodity_classification));
            }
            if(i == 1){
                functionEntity.setFunctionName(mContext.getResources().getString(R.string.mall_shopping_rice_explosion));
                functionEntity.setJumpUrl("https://shop.example/mifan-new-market/#/HotCommodity");
            }
            if(i == 2){
                functionEntity.setFunctionName(mContext.getResources().getString(R.string.mall_shopping_wanjia_daji));
            }
            if(i == 3){
                functionEntity.setFunctionName(mContext.getResources().getString(R.string.mall_shopping_rong_dou_special_area));
                functionEntity.setJumpUrl("https://shop.example/mifan-active-template/#/?id=214");
            }
            if(i == 4){
                functionEntity.setFunctionName(mContext.getResources().getString(R.string.mall_shopping_nine_to_nine_free_shipping));
                functionEntity.setJumpUrl("https://shop.example/mifan-new-market/#/FreeShipping");
            }
            if(i == 5){
                functionEntity.setFunctionName("时令水果");
                functionEntity.setJumpUrl("https://shop.example/mifan-new-market/#/FreeShipping");
            }
            if(i == 6){
                functionEntity.setFunctionName("日用百货");
                functionEntity.setJumpUrl("https://shop.example/mifan-new-market/#/FreeShipping");
            }
            if(i == 7){
                functionEntity.setFunctionName("美妆个护");
                functionEntity.setJumpUrl("https://shop.example/mifan-new-market/#/FreeShipping");
            }
            if(i == 8){
                functionEntity.setFunctionName("数码家电");
                functionEntity.setJumpUrl("https://shop.example/mifan-new-market/#/FreeShipping");
            }
            if(i == 9){
                functionEntity.setFunctionName("全部分类");
                functionEntity.setJumpUrl("https://shop.example/mifan-new-market/#/FreeShipping");
            }
            functionEntity.setType(i);
            // Every entry gets an empty icon string, so any icon has to come from somewhere other
            // than this list.
            functionEntity.setFunctionIcon("");
            functionEntityList.add(functionEntity);
        }
        return functionEntityList;
    }

    /**
     * Returns twelve tasks whose taskSort equals their list index, from 0 to 11. The taskType
     * differs from 403 plus the sort for the last three, so code that matches on taskType must not
     * derive it from the position.
     */
    public static List<IntegralTaskSignInEntity> getIntegralTaskList() {
        List<IntegralTaskSignInEntity> integralTaskSignEntityList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            IntegralTaskSignInEntity entity = new IntegralTaskSignInEntity();
            // Indices 0 to 8 fall through to the else branch and get 403 + i, which gives 403
            // through 411. Index 9 gets 414, index 10 gets 412 and index 11 gets 413, so all
            // twelve types are distinct.
            if(i == 9){
                entity.setTaskType(414);
            }else if(i == 10){
                entity.setTaskType(412);
            }else if(i == 11){
                entity.setTaskType(413);
            }else{
                entity.setTaskType(403 + i);
            }
            // The sort value is the loop index and is independent of the type chosen above. For
            // example, sort 9 pairs with type 414.
            entity.setTaskSort(i);
            // Each index sets a name, an image, a rule text and a point value. The rule text
            // repeats the point count, so change the text and setNumberOfPoints together.
            if(i == 0){
                entity.setTaskName("浏览商品分类");
                entity.setTaskImg(R.mipmap.integral_mf_classification);
                entity.setRuleCopyWriting("浏览商品分类，获取1积分");
                entity.setNumberOfPoints(1);
            }
            if(i == 1){
                entity.setTaskName("浏览米饭爆款专区");
                entity.setTaskImg(R.mipmap.integral_mf_popular);
                entity.setRuleCopyWriting("浏览米饭爆款专区，获取1积分");
                // Only indices 1 and 4 set a link URL. The other tasks never call setLinkUrl and
                // keep the entity's default.
                entity.setLinkUrl("https://shop.example/mifan-new-market/#/HotCommodity");
                entity.setNumberOfPoints(1);
            }
            if(i == 2){
                entity.setTaskName("逛一逛万家大集小程序");
                entity.setTaskImg(R.mipmap.integral_mf_large_collection);
                entity.setRuleCopyWriting("逛一逛万家大集小程序，获取1积分");
                entity.setNumberOfPoints(1);
            }
            if(i == 3){
                entity.setTaskName("逛一逛万家云超小程序");
                entity.setTaskImg(R.mipmap.integral_mf_yunchao);
                entity.setRuleCopyWriting("逛一逛万家云超小程序，获取1积分");
                entity.setNumberOfPoints(1);
            }
            if(i == 4){
                entity.setTaskName("浏览9.9包邮专区");
                entity.setTaskImg(R.mipmap.integral_mf_cheap);
                entity.setRuleCopyWriting("浏览9.9包邮专区，获取1积分");
                entity.setLinkUrl("https://shop.example/mifan-new-market/#/FreeShipping");
                entity.setNumberOfPoints(1);
            }
            if(i == 5){
                entity.setTaskName("浏览秒杀活动");
                entity.setTaskImg(R.mipmap.integral_mf_seckill);
                entity.setRuleCopyWriting("浏览秒杀活动，获取1积分");
                entity.setNumberOfPoints(1);
            }
            // The point values are 1 for indices 0 to 5, 3 for indices 6 to 9, 10 for index 10 and
            // 5 for index 11.
            if(i == 6){
                entity.setTaskName("浏览小酒馆专区");
                entity.setTaskImg(R.mipmap.integral_mf_tavern);
                entity.setRuleCopyWriting("本周浏览一次小酒馆专区，获取3积分");
                entity.setNumberOfPoints(3);
            }
            if(i == 7){
                entity.setTaskName("浏览严选好物");
                entity.setTaskImg(R.mipmap.integral_mf_recommend);
                entity.setRuleCopyWriting("本周浏览一次严选好物，获取3积分");
                entity.setNumberOfPoints(3);
            }
            if(i == 8){
                entity.setTaskName("浏览新交房业主专区");
                entity.setTaskImg(R.mipmap.integral_mf_owner_area);
                entity.setRuleCopyWriting("本周浏览一次新交房业主专区，获取3积分");
                entity.setNumberOfPoints(3);
            }
            if(i == 9){
                entity.setTaskName("浏览直播间");
                entity.setTaskImg(R.mipmap.integral_mf_live_room);
                entity.setRuleCopyWriting("本周浏览一次直播间，获取3积分");
                entity.setNumberOfPoints(3);
            }
            if(i == 10){
                entity.setTaskName("在馨管家提交评价");
                entity.setTaskImg(R.mipmap.integral_mf_evaluate);
                entity.setRuleCopyWriting("完成本月馨管家“物业服务评价”及管家评价，获取10积分");
                entity.setNumberOfPoints(10);
            }
            if(i == 11){
                entity.setTaskName("浏览权益页面");
                entity.setTaskImg(R.mipmap.integral_mf_legal_right);
                entity.setRuleCopyWriting("本月浏览一次权益页面，获取5积分");
                entity.setNumberOfPoints(5);
            }
            // Each entry is added inside its own iteration, so the list order follows the loop
            // index and matches taskSort.
            integralTaskSignEntityList.add(entity);
        }
        return integralTaskSignEntityList;
    }

    /**
     * Builds a two-task list. The first entry repeats index 10 of getIntegralTaskList (type 412,
     * 10 points), and the second entry is type 500, also worth 10 points. Neither entry sets a
     * taskSort or a link URL.
     */
    public static List<IntegralTaskSignInEntity> getIntegralTaskListNew() {
        List<IntegralTaskSignInEntity> integralTaskSignEntityList = new ArrayList<>();
        IntegralTaskSignInEntity entity = new IntegralTaskSignInEntity();
        entity.setTaskType(412);
        entity.setTaskName("在馨管家提交评价");
        entity.setTaskImg(R.mipmap.integral_mf_evaluate);
        entity.setRuleCopyWriting("完成本月馨管家“物业服务评价”及管家评价，获取10积分");
        entity.setNumberOfPoints(10);
        integralTaskSignEntityList.add(entity);

        // A separate instance is created, so the two list entries are distinct objects and setters
        // on one do not change the other.
        IntegralTaskSignInEntity entity1 = new IntegralTaskSignInEntity();
        entity1.setTaskType(500);
        entity1.setTaskName("在报事报修提交报事评价");
        entity1.setTaskImg(R.mipmap.integral_sign_in_repair);
        // The rule text also states a monthly ceiling. Only the per-task 10 points is set as a
        // field here, so the ceiling exists only in this text.
        entity1.setRuleCopyWriting("完成报事报修评价可获得10积分，每月最高可获得50积分");
        entity1.setNumberOfPoints(10);
        integralTaskSignEntityList.add(entity1);

        // The list order is the order of the add calls: type 412 first, then type 500.
        return integralTaskSignEntityList;
    }

}
