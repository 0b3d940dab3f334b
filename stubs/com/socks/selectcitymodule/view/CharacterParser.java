// Stand-in for SelectCityModule (com.socks.selectcitymodule): CharacterParser, which turns Chinese
// text into its pinyin by looking up each character's GB2312 code; the common (level 1) GB2312
// characters are ordered by pinyin, so the code range a character falls in gives its syllable.
// Other characters (letters, digits...) are kept as they are.
package com.socks.selectcitymodule.view;

import java.nio.charset.Charset;
import java.util.Arrays;

public class CharacterParser {

    /** First code of each syllable, counted from 0xB0A1, the first level 1 GB2312 character. */
    private static final int[] CODES = {
            0, 2, 15, 24, 27, 36, 54, 62, 77, 89, 268, 283, 287, 293, 317, 329, 333, 337, 343, 514, 535,
            544, 545, 556, 563, 568, 573, 578, 580, 591, 596, 604, 779, 788, 794, 804, 819, 835, 840, 852,
            1030, 1031, 1038, 1044, 1049, 1056, 1058, 1070, 1076, 1077, 1081, 1084, 1092, 1095, 1101, 1107,
            1281, 1296, 1301, 1313, 1316, 1323, 1342, 1358, 1367, 1536, 1545, 1546, 1556, 1564, 1578, 1584,
            1588, 1597, 1609, 1622, 1623, 1793, 1801, 1818, 1829, 1841, 1856, 1872, 1873, 2080, 2082, 2088,
            2099, 2108, 2118, 2135, 2136, 2138, 2307, 2322, 2331, 2349, 2355, 2358, 2369, 2372, 2388, 2391,
            2397, 2560, 2567, 2586, 2589, 2598, 2616, 2618, 2622, 2627, 2636, 2643, 2823, 2832, 2837, 2851,
            2865, 2886, 2892, 2902, 3117, 3134, 3336, 3349, 3377, 3404, 3586, 3611, 3613, 3630, 3655, 3662,
            3672, 3845, 3849, 3854, 3860, 3867, 3871, 3886, 3890, 3892, 3896, 3900, 3907, 3912, 3916, 3918,
            3926, 4099, 4103, 4107, 4114, 4117, 4132, 4139, 4149, 4150, 4161, 4164, 4360, 4361, 4375, 4386,
            4399, 4404, 4416, 4430, 4441, 4612, 4618, 4652, 4658, 4660, 4667, 4679, 4688, 4694, 4865, 4871,
            4883, 4884, 4900, 4903, 4911, 4925, 4934, 4942, 4944, 4950, 4956, 4957, 5136, 5139, 5154, 5161,
            5166, 5169, 5170, 5175, 5176, 5178, 5179, 5180, 5191, 5198, 5200, 5202, 5209, 5210, 5378, 5382,
            5386, 5390, 5391, 5393, 5397, 5398, 5405, 5411, 5417, 5425, 5430, 5437, 5446, 5448, 5462, 5641,
            5645, 5649, 5651, 5656, 5665, 5673, 5674, 5689, 5725, 5890, 5912, 5920, 5937, 5940, 5951, 5964,
            5966, 5974, 6149, 6162, 6168, 6170, 6174, 6179, 6182, 6184, 6194, 6196, 6197, 6207, 6210, 6220,
            6222, 6225, 6227, 6229, 6232, 6236, 6402, 6405, 6409, 6412, 6413, 6414, 6423, 6425, 6441, 6449,
            6460, 6472, 6488, 6661, 6708, 6718, 6913, 6915, 6919, 6921, 6925, 6928, 6932, 6936, 6952, 6960,
            6964, 6976, 6979, 6990, 6993, 7001, 7172, 7181, 7199, 7212, 7223, 7224, 7228, 7243, 7251, 7256,
            7259, 7431, 7444, 7448, 7459, 7461, 7467, 7470, 7481, 7488, 7490, 7507, 7517, 7712, 7722, 7725,
            7734, 7763, 7960, 7973, 7999, 8019, 8199, 8220, 8230, 8245, 8252, 8261, 8280, 8452, 8458, 8472,
            8488, 8521, 8538, 8715, 8730, 8783, 8961, 8979, 8980, 8995, 9015, 9222, 9242, 9252, 9264, 9267,
            9274, 9278, 9281, 9295, 9299, 9300, 9301, 9305, 9481, 9487, 9504, 9519, 9529, 9539, 9555, 9732,
            9775, 9786, 9800, 9990, 9991, 9997, 10005, 10010, 10012, 10023, 10038, 10045, 10049, 10057,
            10059, 10063, 10065
    };

    private static final String[] SYLLABLES = (""
            + "a ai an ang ao ba bai ban bang bao bei ben beng bi bian biao bie bin bing bo bu ca cai can "
            + "cang cao ce ceng cha chai chan chang chao che chen cheng chi chong chou chu chuai chuan "
            + "chuang chui chun chuo ci cong cou cu cuan cui cun cuo da dai dan dang dao de deng di dian "
            + "diao die ding diu dong dou du duan dui dun duo e en er fa fan fang fei fen feng fou fu ga "
            + "gai gan gang gao ge gei gen geng gong gou gu gua guai guan guang gui gun guo ha hai han "
            + "hang hao he hei hen heng hong hou hu hua huai huan huang hui hun huo ji jia jian jiang "
            + "jiao jie jin jing jiong jiu ju juan jue jun ka kai kan kang kao ke ken keng kong kou ku "
            + "kua kuai kuan kuang kui kun kuo la lai lan lang lao le lei leng li lia lian liang liao lie "
            + "lin ling liu long lou lu luan lue lun luo ma mai man mang mao me mei men meng mi mian miao "
            + "mie min ming miu mo mou mu na nai nan nang nao ne nei nen neng ni nian niang niao nie nin "
            + "ning niu nong nu nuan nue nuo o ou pa pai pan pang pao pei pen peng pi pian piao pie pin "
            + "ping po pou pu qi qia qian qiang qiao qie qin qing qiong qiu qu quan que qun ran rang rao "
            + "re ren reng ri rong rou ru ruan rui run ruo sa sai san sang sao se sen seng sha shai shan "
            + "shang shao she shen sheng shi shou shu shua shuai shuan shuang shui shun shuo si song sou "
            + "su suan sui sun suo ta tai tan tang tao te teng ti tian tiao tie ting tong tou tu tuan tui "
            + "tun tuo wa wai wan wang wei wen weng wo wu xi xia xian xiang xiao xie xin xing xiong xiu "
            + "xu xuan xue xun ya yan yang yao ye yi yin ying yo yong you yu yuan yue yun za zai zan zang "
            + "zao ze zei zen zeng zha zhai zhan zhang zhao zhe zhen zheng zhi zhong zhou zhu zhuai zhuan "
            + "zhuang zhui zhun zhuo zi zong zou zu zuan zui zun zuo "
    ).trim().split(" ");

    private static final int FIRST = 0xB0A1;
    private static final int LAST = 0xD7F9;

    private static CharacterParser instance;

    private final Charset gb2312 = Charset.forName("GB2312");

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The pinyin of one character, or null when it is not a common Chinese character. */
    public String convert(char c) {
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return null;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < FIRST || code > LAST) {
            return null;
        }
        int i = Arrays.binarySearch(CODES, code - FIRST);
        return SYLLABLES[i >= 0 ? i : -i - 2];
    }

    /** The pinyin of a text, syllables run together ("北京" gives "beijing"). */
    public String getPinyin(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            String pinyin = convert(chs.charAt(i));
            buffer.append(pinyin != null ? pinyin : String.valueOf(chs.charAt(i)));
        }
        return buffer.toString();
    }
}
