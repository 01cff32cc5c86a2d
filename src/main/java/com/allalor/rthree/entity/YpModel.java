/*
 * Describes an audio item: a cover image URL in image, an audio URL in path, a label in name and a
 * title. Extending LitePalSupport lets a caller save one through LitePal. Two static factories
 * build fixed catalogues in memory: getImage returns the four entries marked 白噪音 and getImage1 the
 * eighteen marked 背景音乐. Neither factory saves anything, and each call builds a new list of new
 * objects, so callers may change the result freely.
 */
package com.allalor.rthree.entity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class YpModel extends LitePalSupport {
    public String title;
    public String image;
    public String path;
    public String name;


    /**
     * Arguments go in the order title, image, path, name. All four are Strings, so swapping image
     * and path still compiles but swaps the cover and audio URLs. Both factories pass an empty
     * title first and put the label last, in name.
     */
    public YpModel(String title, String image, String path, String name) {
        this.title = title;
        this.image = image;
        this.path = path;
        this.name = name;
    }

    //白噪音
    public static List<YpModel> getImage() {
        // A new ArrayList on each call. The order of the add calls sets each item's index, here 0
        // to 3, so a position a caller keeps stays valid only while that order is unchanged.
        List<YpModel> list = new ArrayList<>();
        // Index 0. Its path is a .wav file while the other three are .mp3, so both formats occur
        // in this list.
        list.add(new YpModel("",
                "https://img2.baidu.com/it/u=4194853769,3959762964&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=313",
                "https://vod.ruotongmusic.com/sv/4abe1e-179cd0f0e0d/4abe1e-179cd0f0e0d.wav",
                "海浪"));

        // Index 1. The title is empty, as in every entry here, so the text to show comes from
        // name.
        list.add(new YpModel("",
                "https://img2.baidu.com/it/u=3415840491,3788785137&fm=253&fmt=auto&app=138&f=JPEG?w=440&h=277",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/202012/s462.mp3",
                "雨"));
        list.add(new YpModel("",
                "https://img0.baidu.com/it/u=3440655095,665349424&fm=253&fmt=auto&app=138&f=JPEG?w=650&h=413",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/202307/y1978.mp3",
                "动物"));
        // Index 3, the last, giving a list size of 4.
        list.add(new YpModel("",
                "https://img2.baidu.com/it/u=4061653493,2092091932&fm=253&fmt=auto&app=138&f=JPEG?w=749&h=500",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/202203/15416.mp3",
                "禅"));
        // The caller gets a mutable list it owns. Adding or removing entries changes only that
        // copy, because the next call builds everything again.
        return list;
    }

    //背景音乐
    public static List<YpModel> getImage1() {
        // Built the same way as getImage, but holding 18 entries at index 0 to 17, each with an
        // empty title.
        List<YpModel> list = new ArrayList<>();

        // Index 0. Like every item in both lists it only exists in memory; there is no saved row
        // until a caller saves it.
        list.add(new YpModel("",
                "https://img2.baidu.com/it/u=969460378,2722182151&fm=253&fmt=auto&app=138&f=JPEG?w=667&h=500",
                "https://downsc.chinaz.net/Files/DownLoad/sound1/202101/s649.mp3",
                "高山流水"));

        // Index 1. This entry and index 2 use .wav paths, and the rest of this list uses .mp3
        // files or extensionless requests.
        list.add(new YpModel("",
                "https://img1.baidu.com/it/u=164647826,3049527415&fm=253&fmt=auto&app=138&f=JPEG?w=653&h=490",
                "https://vod.ruotongmusic.com/sv/37258122-179ccce1f33/37258122-179ccce1f33.wav",
                "瀑布"));
        list.add(new YpModel("",
                "https://img1.baidu.com/it/u=3536887304,3803172438&fm=253&fmt=auto&app=138&f=JPEG?w=750&h=500",
                "https://vod.ruotongmusic.com/sv/1ba781bd-17d317a9b68/1ba781bd-17d317a9b68.wav",
                "鸟叫"));
        list.add(new YpModel("",
                "https://img2.baidu.com/it/u=2560208533,778419826&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=334",
                "http://downsc.chinaz.net/Files/DownLoad/sound1/202304/y1749.mp3",
                "时间都去哪了"));
        // Index 4. The path is a query-string request with no file extension, as is index 5, so
        // the audio format cannot be read from the URL.
        list.add(new YpModel("",
                "https://img1.baidu.com/it/u=2909153449,4244665309&fm=253&fmt=auto&app=138&f=JPG?w=600&h=337",
                "https://sc.chinaz.com/tools/ajax.ashx?action=mp3play&musicId=C01600925976&level=1",
                "秋日私语"));
        list.add(new YpModel("",
                "https://img1.baidu.com/it/u=4162449930,369355564&fm=253&fmt=auto&app=138&f=JPEG?w=650&h=362",
                "https://sc.chinaz.com/tools/ajax.ashx?action=mp3play&musicId=B7B810B1A807&level=1",
                "星空"));
        // Index 6. The image is a long URL with its own encoded query parameters, stored as one
        // string and neither split nor re-encoded here.
        list.add(new YpModel("",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.mp.itc.cn%2Fupload%2F20170408%2Ff6d27382571e40c5860fca83f3107ca2_th.jpg&refer=http%3A%2F%2Fimg.mp.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1669168161&t=21ec2d495aa4e2e06a8207868ff8836d",
                "http://downsc.chinaz.net/Files/DownLoad/sound1/201902/11202.mp3",
                "青花瓷"));
        // Indexes 7 to 17 all take their audio from one host under the same public/audios path,
        // each a .mp3 file.
        list.add(new YpModel("",
                "https://img2.baidu.com/it/u=1423460347,2074579140&fm=253&fmt=auto&app=138&f=JPEG?w=290&h=290",
                "https://api.musiness.vip/public/audios/VSDV6ZAANYPSJNIJ136B60FEF2AA779E.mp3",
                "谁像我爱你爱情剧配乐"));


        list.add(new YpModel("",
                "https://img1.baidu.com/it/u=3674223536,2014089038&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500",
                "https://api.musiness.vip/public/audios/9RBIGJABWZ58QER3C4EC432CCA73D0C1.mp3",
                "野百合也有春天震撼配乐 "));

        list.add(new YpModel("",
                "http://t15.baidu.com/it/u=593825721,40056391&fm=224&app=112&f=JPEG?w=163&h=251",
                "https://api.musiness.vip/public/audios/AP1Q88QMXQGCKLGKF9DBF8E19CD23C37.mp3",
                "如果这就是爱情音乐"));

        list.add(new YpModel("",
                "https://img2.baidu.com/it/u=2513024551,2896067572&fm=253&fmt=auto&app=138&f=JPEG?w=667&h=500",
                "https://api.musiness.vip/public/audios/KHJ3BTSRVW57G5AGD91E1AFED223AD35.mp3",
                "人生若只如初见BGM"));

        list.add(new YpModel("",
                "https://img1.baidu.com/it/u=2212664464,2085958726&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500",
                "https://api.musiness.vip/public/audios/4LIOTCD4EG4KCDREE3809AA203285D8D.mp3",
                "海阔天空BGM"));

        list.add(new YpModel("",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fassets.puxiang.com%2Fuploads%2Fphoto%2Fimage%2F266808%2Ff89e23c25793526308d8df67132c21be.jpg&refer=http%3A%2F%2Fassets.puxiang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1669168214&t=f33c11a105b7f17a05b7f6001ffcc51a",
                "https://api.musiness.vip/public/audios/DOJSKCE8QCMMZ8D9E0A2398DF601B3D5.mp3",
                "枫红上的你背景音乐"));
        list.add(new YpModel("",
                "https://ns-strategy.cdn.bcebos.com/ns-strategy/upload/fc_big_pic/part-00408-455.jpg",
                "https://api.musiness.vip/public/audios/UATSMJYPI3YMZFOSA41886A6D277D287.mp3",
                "仙气丛林BGM"));

        list.add(new YpModel("",
                "https://img1.baidu.com/it/u=539154359,2343573974&fm=253&fmt=auto&app=138&f=PNG?w=801&h=500",
                "https://api.musiness.vip/public/audios/YHPEJJNFBFG6CT2L04604CD2F4E4D64C.mp3",
                "朋友难说再见BGM"));


        list.add(new YpModel("",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.tabpear.com%2Fupload%2Fimages%2F12%2F6763384e-cd35-436e-9437-740d52e32716.jpg&refer=http%3A%2F%2Fwww.tabpear.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1668932497&t=03b44c6b6ba7cf046aeebec591ec66fe",
                "https://api.musiness.vip/public/audios/1Z7SX5CXT5ZSGSGDDF64A4A26E02EC53.mp3",
                "一生只爱你配乐"));

        list.add(new YpModel("",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fbkimg.cdn.bcebos.com%2Fpic%2F48540923dd54564e466a1884b5de9c82d1584f04&refer=http%3A%2F%2Fbkimg.cdn.bcebos.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1664613018&t=166bf3e7db47f0e5b944c64cc129de7f",
                "https://api.musiness.vip/public/audios/YXVMVO6G5OKL852JDC814D1ABAE8D01E.mp3",
                "我走以后BGM "));

        // Index 17, the last, giving a list size of 18.
        list.add(new YpModel("",
                "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fi0.hdslb.com%2Fbfs%2Farticle%2Fbd79eacace374f46e120fa17c736dead9042fbc0.jpg&refer=http%3A%2F%2Fi0.hdslb.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1669168656&t=ea8aa5684b14051e93a4442e3c6ca615",
                "https://api.musiness.vip/public/audios/NS7D7MR5AYHD6JHF2B3B1514EB2E45D2.mp3",
                "夕阳西下的美好配乐 "));
        return list;
    }
}
