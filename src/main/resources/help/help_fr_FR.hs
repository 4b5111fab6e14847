<?xml version="1.0" encoding="UTF-8"?>
<helpset version="2.0">
  <title>Aide de l'&#233;diteur</title>
  <maps>
    <homeID>editor</homeID>
    <mapref location="fr_FR/map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Sommaire</label>
    <type>javax.help.TOCView</type>
    <data>fr_FR/toc.xml</data>
  </view>
</helpset>
